// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the chat screen with one account (opened by NimUIKit.startP2PSession): the peer's name as
// title over the kit's MessageFragment.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(UserInfoHelper.getUserDisplayName(account));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MessageFragment.newInstance(account), "message")
                    .commitNow();
        }
    }
}
