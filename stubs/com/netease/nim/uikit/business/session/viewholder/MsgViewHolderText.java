// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a text message row; subclasses change the text (getDisplayText). attachImageView is the small
// image beside the text that the app added to the kit (hidden unless a subclass shows it). A voice message shows its length.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;
    protected ImageView attachImageView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** The text row is built in code, so there is no layout to inflate. */
    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    View createContentView(ViewGroup container) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtil.dip2px(10);
        content.setPadding(pad, pad, pad, pad);
        bodyTextView = new TextView(context);
        bodyTextView.setTextSize(16);
        attachImageView = new ImageView(context);
        attachImageView.setVisibility(View.GONE);
        int size = ScreenUtil.dip2px(24);
        LinearLayout.LayoutParams image = new LinearLayout.LayoutParams(size, size);
        image.setMarginStart(ScreenUtil.dip2px(4));
        content.addView(bodyTextView);
        content.addView(attachImageView, image);
        return content;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
    }

    protected String getDisplayText() {
        if (message.getAttachment() instanceof AudioAttachment) {
            return "[语音] " + (((AudioAttachment) message.getAttachment()).getDuration() + 500) / 1000 + "″";
        }
        return message.getContent();
    }
}
