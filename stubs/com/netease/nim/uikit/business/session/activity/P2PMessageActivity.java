// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the chat screen with one account (opened by NimUIKit.startP2PSession): a title over the kit's
// MessageFragment with the peer's name, online state (the app's UserOnlineCache, redrawn by the kit's
// online-state observers) and affinity (the app's UserAffinityCache, refreshed when the chat opens); and the
// chat's menu, which calls the app's IM glue (IMUseCase): favourite, report, matchmaker message, whether
// this user sees one online, and the affinity with this user; and one item that puts the peer on the IM's
// black list.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserAffinityCache;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.uinfo.UserOnlineCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.yunxin.nertc.usecase.IMUseCase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final int MENU_FAVOURITE = 1;
    public static final int MENU_REPORT = 2;
    public static final int MENU_MATCHMAKER = 3;
    public static final int MENU_ONLINE_VISIBLE = 4;
    public static final int MENU_AFFINITY = 5;
    public static final int MENU_BLACK_LIST = 6;

    private final IMUseCase imUseCase = new IMUseCase();
    private final CompositeDisposable requests = new CompositeDisposable();
    private String account;
    private String userId;
    /** Whether the peer sees this user online; null until the server told. */
    private Boolean visible;
    private TextView title;

    private final OnlineStateChangeObserver onlineObserver = accounts -> {
        if (accounts.contains(userId)) {
            showTitle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        userId = UserInfoHelper.getUserId(account);
        setContentView(R.layout.nim_message_activity);
        title = findViewById(R.id.chat_title);
        showTitle();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_fragment_container, MessageFragment.newInstance(account), "message")
                    .commitNow();
        }
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineObserver, true);
        // What the chat learns on opening it shows without a word when it fails (e.g. a service account).
        run(UserAffinityCache.Companion.getInstance().getServerAffinity(userId), info -> showTitle(), error -> { });
        run(imUseCase.getOnlineStatus(userId), status -> visible = status.getVisible(), error -> { });
    }

    @Override
    protected void onDestroy() {
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineObserver, false);
        requests.clear();
        super.onDestroy();
    }

    private void showTitle() {
        String text = UserInfoHelper.getUserDisplayName(account);
        if (UserOnlineCache.Companion.getInstance().isOnline(userId)) {
            text += " · 在线";
        }
        UserAffinityCache affinities = UserAffinityCache.Companion.getInstance();
        if (affinities.containAffinity(userId)) {
            text += " · " + affinities.getAffinity(userId) + "℃";
        }
        title.setText(text);
        setTitle(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_FAVOURITE, 0, "收藏");
        menu.add(0, MENU_REPORT, 0, "举报");
        menu.add(0, MENU_MATCHMAKER, 0, "红娘消息");
        menu.add(0, MENU_ONLINE_VISIBLE, 0, "对TA隐身");
        menu.add(0, MENU_AFFINITY, 0, "亲密度");
        menu.add(0, MENU_BLACK_LIST, 0, "拉黑");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(MENU_ONLINE_VISIBLE).setTitle(Boolean.FALSE.equals(visible) ? "对TA可见" : "对TA隐身");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_FAVOURITE:
                run(imUseCase.addFavUser(userId), done -> toast("已更新收藏"));
                return true;
            case MENU_REPORT:
                run(imUseCase.reportUser(userId), done -> toast("举报成功"));
                return true;
            case MENU_MATCHMAKER:
                run(imUseCase.sendMatchMakerMessage(), done -> toast("已请求红娘消息"));
                return true;
            case MENU_ONLINE_VISIBLE:
                boolean next = Boolean.FALSE.equals(visible);
                run(imUseCase.setOnlineStatus(userId, next), done -> {
                    visible = next;
                    toast(next ? "已对TA可见" : "已对TA隐身");
                });
                return true;
            case MENU_AFFINITY:
                run(imUseCase.getUserAffinity(userId), info -> toast("亲密度 " + info.getScore() + "℃"));
                return true;
            case MENU_BLACK_LIST:
                FriendService friends = NIMClient.getService(FriendService.class);
                friends.addToBlackList(account).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        toast(code == ResponseCode.RES_SUCCESS ? "已拉黑" : "操作失败");
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void toast(String text) {
        ToastHelper.showToast(this, text);
    }

    /** Runs a request off the main thread; its answer, or a failure toast, comes back on the main thread. */
    private <T> void run(Observable<T> request, Consumer<T> onAnswer) {
        run(request, onAnswer, error -> toast("操作失败"));
    }

    private <T> void run(Observable<T> request, Consumer<T> onAnswer, Consumer<Throwable> onError) {
        requests.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onError));
    }
}
