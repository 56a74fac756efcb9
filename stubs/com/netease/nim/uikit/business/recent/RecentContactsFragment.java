// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): a plain list of the recent conversations of the logged-in IM account (newest first, with the
// peer's avatar and name, the last message and the unread count), refreshed when the IM SDK reports a
// change. The app's RecentContactsCallback gets the load, unread total, item taps and custom digests
// (without one, a tap opens the chat). clearLowAffinityContact is the app's addition: it removes the
// conversations the app's LowAffinityFilter marks as low-affinity. The loaded conversations' users go to the
// app's online and affinity caches (UserOnlineCache, UserAffinityCache, built off the main thread); each row
// shows the user's online state and known affinity, redrawn when the kit's online-state observers are told.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.business.uinfo.UserAffinityCache;
import com.netease.nim.uikit.business.uinfo.UserOnlineCache;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    /** Tells which conversations clearLowAffinityContact removes (set by the app). */
    public interface LowAffinityFilter {
        boolean isLowAffinity(String account);
    }

    private static LowAffinityFilter lowAffinityFilter;

    private final List<RecentContact> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private RecentContactsCallback callback;
    private TextView emptyView;

    /**
     * Any change the SDK reports re-queries the whole list in this stub, unlike the kit's
     * fragment, which merges only the changed conversations into the list it already holds.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> load();

    private final OnlineStateChangeObserver onlineObserver = accounts -> adapter.notifyDataSetChanged();

    public static void setLowAffinityFilter(LowAffinityFilter filter) {
        lowAffinityFilter = filter;
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.widget.FrameLayout root = new android.widget.FrameLayout(requireContext());
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        emptyView = new TextView(requireContext());
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(list, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineObserver, true);
        load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineObserver, false);
        super.onDestroyView();
    }

    /** Removes the P2P conversations the app's filter marks as low-affinity, then reloads the list. */
    public void clearLowAffinityContact() {
        if (lowAffinityFilter == null) {
            return;
        }
        MsgService service = NIMClient.getService(MsgService.class);
        for (RecentContact recent : new ArrayList<>(items)) {
            if (recent.getSessionType() == SessionTypeEnum.P2P && lowAffinityFilter.isLowAffinity(recent.getContactId())) {
                service.deleteRecentContact(recent);
            }
        }
        load();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (result == null || getView() == null) {
                            return;
                        }
                        items.clear();
                        // The conversations keep the order the SDK query returns here, unlike the
                        // kit's fragment, which sorts pinned conversations first and the rest by
                        // time.
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        int unread = 0;
                        for (RecentContact recent : items) {
                            unread += recent.getUnreadCount();
                        }
                        buildCaches();
                        if (callback != null) {
                            callback.onRecentContactsLoaded();
                            callback.onUnreadCountChange(unread);
                        }
                    }
                });
    }

    /** The users of the P2P conversations go to the app's caches; the requests run off the main thread. */
    private void buildCaches() {
        List<String> userIds = new ArrayList<>();
        for (RecentContact recent : items) {
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                userIds.add(UserInfoHelper.getUserId(recent.getContactId()));
            }
        }
        if (!userIds.isEmpty()) {
            // The affinity pages are fetched in the background by the cache itself; online states are not.
            UserAffinityCache.Companion.getInstance().buildCache(userIds);
            new Thread(() -> UserOnlineCache.Companion.getInstance().buildCache(userIds)).start();
        }
    }

    private String digest(RecentContact recent) {
        String text = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.custom && recent.getAttachment() != null) {
            text = callback.getDigestOfAttachment(recent, recent.getAttachment());
        } else if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            text = callback.getDigestOfTipMsg(recent);
        } else if (recent.getAttachment() instanceof AudioAttachment) {
            text = "[语音]";
        }
        return text != null ? text : recent.getContent();
    }

    private void onItemClick(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
        } else {
            NimUIKit.startP2PSession(requireContext(), recent.getContactId());
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Row> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            RecentContact recent = items.get(position);
            row.avatar.loadBuddyAvatar(recent.getContactId());
            String userId = UserInfoHelper.getUserId(recent.getContactId());
            String name = UserInfoHelper.getUserDisplayName(recent.getContactId());
            if (UserOnlineCache.Companion.getInstance().isOnline(userId)) {
                name += " · 在线";
            }
            if (UserAffinityCache.Companion.getInstance().containAffinity(userId)) {
                name += " · " + UserAffinityCache.Companion.getInstance().getAffinity(userId) + "℃";
            }
            row.name.setText(name);
            row.digest.setText(digest(recent));
            row.unread.setText(String.valueOf(recent.getUnreadCount()));
            row.unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            row.itemView.setOnClickListener(v -> onItemClick(recent));
        }
    }

    private static final class Row extends RecyclerView.ViewHolder {
        final HeadImageView avatar;
        final TextView name;
        final TextView digest;
        final TextView unread;

        Row(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = ScreenUtil.dip2px(12);
            root.setPadding(pad, pad, pad, pad);
            root.setGravity(Gravity.CENTER_VERTICAL);
            avatar = new HeadImageView(parent.getContext());
            int size = ScreenUtil.dip2px(48);
            root.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(parent.getContext());
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            digest = new TextView(parent.getContext());
            digest.setSingleLine(true);
            texts.addView(name);
            texts.addView(digest);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(pad / 2, 0, pad / 2, 0);
            root.addView(unread);
        }
    }
}
