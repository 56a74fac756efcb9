// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a round avatar that loads a user's avatar from the kit's user info provider (with Glide).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The account's avatar, or a plain grey placeholder when it has none. */
    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String url = info == null ? null : info.getAvatar();
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageDrawable(placeholder);
        } else {
            Glide.with(this).load(url).placeholder(placeholder).circleCrop().into(this);
        }
    }
}
