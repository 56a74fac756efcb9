// Stand-in for the NetEase IM SDK (com.netease.nimlib:basesdk is served only as 3.2.0, which lacks most
// names the app uses, and the real SDK needs native libraries and the NetEase IM cloud):
// NIMClient and the services it hands out, backed by one in-process store. The store keeps, per
// account, what the IM cloud and the local database would: sessions, recent contacts, the black
// list and the custom notifications sent to it while it was not logged in here. A P2P message sent
// to another account is copied into that account's store (its attachment a custom one going through
// the registered parser), unless that account has the sender in its black list
// (result 7101). Callbacks and observer events are posted to the main thread.
// While an account is logged in here, a background thread asks the app's server every second for the custom
// messages it sent through the IM (the cloud's server API), and delivers each as a P2P message in the chats of
// its sender and recipient; the poll stops at logout.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageImpl;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final List<Observer<StatusCode>> onlineObservers = new ArrayList<>();
    private static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private static final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private static final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private static final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static MsgAttachmentParser attachmentParser;
    /** The status bar switch. No status bar notification is posted here: messages only come from this process. */
    private static boolean notificationEnabled = true;
    private static Handler mainHandler;
    /** The poll of the messages the app's server sends through the IM, while an account is logged in here. */
    private static Thread serverPoll;
    /** How many of those messages came in here. */
    private static int serverMessages;

    static {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserve());
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(FriendService.class, new Friend());
        services.put(UserService.class, new Users());
    }

    private NIMClient() {
    }

    /**
     * With a complete LoginInfo the account is logged in right away (auto login). The options only
     * concern the cloud and status bar notifications, which do not exist here.
     */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            synchronized (NIMClient.class) {
                logIn(info.getAccount());
            }
        }
    }

    /** Nothing is left to start once config ran (the real SDK loads its native part here). */
    public static void initSDK() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        config(context, info, options);
        initSDK();
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public static synchronized void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static synchronized StatusCode getStatus() {
        return status;
    }

    public static synchronized String getCurrentAccount() {
        return account;
    }

    // --- store ---

    private static final class Store {
        final Map<String, List<IMMessage>> sessions = new HashMap<>();
        final Map<String, Recent> recents = new HashMap<>();
        final List<String> blackList = new ArrayList<>();
        /** Custom notifications sent to the account while it was not logged in here, handed over at its next login. */
        final List<CustomNotification> notifications = new ArrayList<>();

        List<IMMessage> session(String id, SessionTypeEnum type) {
            String key = key(id, type);
            List<IMMessage> list = sessions.get(key);
            if (list == null) {
                list = new ArrayList<>();
                sessions.put(key, list);
            }
            return list;
        }

        /** Adds the message to its session, or replaces the stored one with the same uuid. */
        void put(IMMessage message) {
            List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
            int index = indexOf(list, message.getUuid());
            if (index < 0) {
                list.add(message);
            } else {
                list.set(index, message);
            }
            Recent recent = recents.get(key(message.getSessionId(), message.getSessionType()));
            if (recent != null && recent.message.getUuid().equals(message.getUuid())) {
                recent.message = message;
            }
        }

        IMMessage find(IMMessage message) {
            List<IMMessage> list = session(message.getSessionId(), message.getSessionType());
            int index = indexOf(list, message.getUuid());
            return index < 0 ? null : list.get(index);
        }

        /** Makes the message the latest of its recent contact, raising the unread count when asked. */
        Recent touch(IMMessage message, boolean unread) {
            String key = key(message.getSessionId(), message.getSessionType());
            Recent recent = recents.get(key);
            if (recent == null) {
                recent = new Recent(message.getSessionId(), message.getSessionType());
                recents.put(key, recent);
            }
            recent.message = message;
            if (unread) {
                recent.unreadCount++;
            }
            return recent;
        }
    }

    private static String key(String id, SessionTypeEnum type) {
        return type.getValue() + "/" + id;
    }

    private static int indexOf(List<IMMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private static Store store(String owner) {
        Store store = stores.get(owner);
        if (store == null) {
            store = new Store();
            stores.put(owner, store);
        }
        return store;
    }

    /** The store of the logged-in account, or null when nobody is logged in. */
    private static Store current() {
        return account == null ? null : store(account);
    }

    private static User user(String id) {
        User user = users.get(id);
        if (user == null) {
            user = new User(id);
            users.put(id, user);
        }
        return user;
    }

    private static void logIn(String id) {
        account = id;
        Store own = store(id);
        user(id);
        status = StatusCode.LOGINED;
        if (serverPoll == null) {
            serverPoll = new Thread(NIMClient::pollServer, "IM server messages");
            serverPoll.setDaemon(true);
            serverPoll.start();
        }
        // Handed over once the login is through, to the observers registered by then.
        final List<CustomNotification> kept = new ArrayList<>(own.notifications);
        own.notifications.clear();
        if (!kept.isEmpty()) {
            post(() -> kept.forEach(n -> fire(notificationObservers, n)));
        }
    }

    private static boolean countsUnread(IMMessage message) {
        CustomMessageConfig config = message.getConfig();
        return message.getDirect() == MsgDirectionEnum.In && (config == null || config.enableUnreadCount);
    }

    /** Hands a P2P message that from sent to its recipient's store; returns the send result code. */
    private static int deliver(String from, IMMessage message) {
        String to = message.getSessionId();
        if (message.getSessionType() != SessionTypeEnum.P2P || from.equals(to)) {
            return ResponseCode.RES_SUCCESS;
        }
        Store peer = store(to);
        if (peer.blackList.contains(from)) {
            return ResponseCode.RES_IN_BLACK_LIST;
        }
        IMMessageImpl copy = new IMMessageImpl(message.getUuid(), from, SessionTypeEnum.P2P,
                message.getMsgType(), message.getTime());
        copy.setFromAccount(from);
        copy.setDirect(MsgDirectionEnum.In);
        copy.setStatus(MsgStatusEnum.success);
        copy.setContent(message.getContent());
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachmentParser != null && message.getMsgType() == MsgTypeEnum.custom) {
            attachment = attachmentParser.parse(attachment.toJson(true));
        }
        copy.setAttachment(attachment);
        copy.setConfig(message.getConfig());
        copy.setPushContent(message.getPushContent());
        copy.setPushPayload(message.getPushPayload());
        peer.put(copy);
        arrived(to, copy, peer.touch(copy, countsUnread(copy)));
        return ResponseCode.RES_SUCCESS;
    }

    /** Tells the observers of a message put in the store of owner, when owner is logged in here. */
    private static void arrived(String owner, IMMessage message, Recent recent) {
        if (owner.equals(account)) {
            fire(recentObservers, Collections.<RecentContact>singletonList(recent));
            fire(receiveObservers, Collections.singletonList(message));
        }
    }

    /** Every second, the messages the app's server sent through the IM come in, until the poll is stopped. */
    private static void pollServer() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                receiveFromServer();
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // Logged out.
        }
    }

    /** Puts each new message of the app's server (a custom P2P message) in the stores of its sender and recipient. */
    private static void receiveFromServer() {
        int after;
        synchronized (NIMClient.class) {
            after = serverMessages;
        }
        // Asked outside the lock: the server answers over HTTP.
        JSONArray sent = AppServerCallback.outbox(after);
        synchronized (NIMClient.class) {
            // Another poll (one stopped a moment ago) took them already.
            if (serverMessages != after) {
                return;
            }
            serverMessages += sent.length();
            for (int i = 0; i < sent.length(); i++) {
                JSONObject m = sent.optJSONObject(i);
                String from = m.optString("from");
                IMMessageImpl message = new IMMessageImpl(UUID.randomUUID().toString(), m.optString("to"),
                        SessionTypeEnum.P2P, MsgTypeEnum.custom, m.optLong("time"));
                message.setFromAccount(from);
                message.setDirect(MsgDirectionEnum.Out);
                message.setStatus(MsgStatusEnum.success);
                message.setAttachment(attachmentParser == null ? null : attachmentParser.parse(m.optString("attach")));
                Store own = store(from);
                own.put(message);
                arrived(from, message, own.touch(message, false));
                deliver(from, message);
            }
        }
    }

    // --- threading ---

    private static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    private static <T> void fire(List<Observer<T>> observers, final T event) {
        List<Observer<T>> copy;
        synchronized (NIMClient.class) {
            copy = new ArrayList<>(observers);
        }
        for (final Observer<T> observer : copy) {
            post(() -> observer.onEvent(event));
        }
    }

    private static synchronized <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** A request that has finished; its callback is posted to the main thread once it is set. */
    private static final class Done<T> implements AbortableFuture<T> {
        private final int code;
        private final T result;

        Done(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        /** Every request here finishes before its future is returned, so there is nothing left to abort. */
        @Override
        public boolean abort() {
            return false;
        }
    }

    // --- models ---

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        int unreadCount;
        IMMessage message;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getRecentMessageId() {
            return message.getUuid();
        }

        @Override
        public String getFromAccount() {
            return message.getFromAccount();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return message.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return message.getStatus();
        }

        @Override
        public String getContent() {
            return message.getContent();
        }

        @Override
        public MsgAttachment getAttachment() {
            return message.getAttachment();
        }

        @Override
        public long getTime() {
            return message.getTime();
        }
    }

    /** An IM profile: the name and avatar the app's server keeps for the account, asked once and on each fetch. */
    private static final class User implements NimUserInfo {
        final String account;
        private volatile String[] profile;

        User(String account) {
            this.account = account;
        }

        private String[] profile() {
            String[] known = profile;
            if (known == null) {
                known = AppServerCallback.profile(account);
                profile = known;
            }
            return known;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return profile()[0];
        }

        @Override
        public String getAvatar() {
            return profile()[1];
        }
    }

    // --- services ---

    private static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                return new Done<>(ResponseCode.RES_EUIDPASS, null);
            }
            synchronized (NIMClient.class) {
                status = StatusCode.LOGINING;
            }
            fire(onlineObservers, StatusCode.LOGINING);
            synchronized (NIMClient.class) {
                logIn(info.getAccount());
            }
            fire(onlineObservers, StatusCode.LOGINED);
            return new Done<>(ResponseCode.RES_SUCCESS, info);
        }

        @Override
        public void logout() {
            synchronized (NIMClient.class) {
                account = null;
                status = StatusCode.UNLOGIN;
                if (serverPoll != null) {
                    serverPoll.interrupt();
                    serverPoll = null;
                }
            }
        }
    }

    private static final class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe(onlineObservers, observer, register);
        }
    }

    private static final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            // The app's server may refuse the message (asked outside the lock: it answers over HTTP).
            int refused = AppServerCallback.check(getCurrentAccount(), msg);
            int code;
            List<RecentContact> changed;
            synchronized (NIMClient.class) {
                Store own = current();
                if (own == null) {
                    msg.setStatus(MsgStatusEnum.fail);
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                IMMessageImpl message = (IMMessageImpl) msg;
                message.setFromAccount(account);
                message.setDirect(MsgDirectionEnum.Out);
                own.put(message);
                code = refused == ResponseCode.RES_SUCCESS ? deliver(account, message) : refused;
                message.setStatus(code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail);
                changed = Collections.singletonList(own.touch(message, false));
            }
            fire(statusObservers, msg);
            fire(recentObservers, changed);
            return new Done<>(code, null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
            List<RecentContact> changed;
            synchronized (NIMClient.class) {
                Store own = current();
                if (own == null) {
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                own.put(msg);
                changed = Collections.singletonList(own.touch(msg, countsUnread(msg)));
            }
            fire(recentObservers, changed);
            if (notify) {
                fire(receiveObservers, Collections.singletonList(msg));
            }
            return new Done<>(ResponseCode.RES_SUCCESS, null);
        }

        @Override
        public void updateIMMessageStatus(IMMessage msg) {
            synchronized (NIMClient.class) {
                Store own = current();
                IMMessage stored = own == null ? null : own.find(msg);
                if (stored != null) {
                    stored.setStatus(msg.getStatus());
                }
            }
        }

        @Override
        public void updateIMMessage(IMMessage msg) {
            synchronized (NIMClient.class) {
                Store own = current();
                if (own != null && own.find(msg) != null) {
                    own.put(msg);
                }
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage msg) {
            synchronized (NIMClient.class) {
                Store own = current();
                if (own != null) {
                    List<IMMessage> list = own.session(msg.getSessionId(), msg.getSessionType());
                    int index = indexOf(list, msg.getUuid());
                    if (index >= 0) {
                        list.remove(index);
                    }
                }
            }
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                                  long offset, int limit) {
            List<IMMessage> result = new ArrayList<>();
            synchronized (NIMClient.class) {
                Store own = current();
                if (own != null) {
                    List<IMMessage> list = own.session(account, sessionType);
                    int end = (int) Math.max(0, list.size() - offset);
                    result.addAll(list.subList(Math.max(0, end - limit), end));
                }
            }
            return new Done<>(ResponseCode.RES_SUCCESS, result);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            List<RecentContact> result = new ArrayList<>();
            synchronized (NIMClient.class) {
                Store own = current();
                if (own != null) {
                    result.addAll(own.recents.values());
                }
            }
            Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return new Done<>(ResponseCode.RES_SUCCESS, result);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            Recent recent;
            synchronized (NIMClient.class) {
                Store own = current();
                recent = own == null ? null : own.recents.get(key(account, sessionType));
                if (recent == null || recent.unreadCount == 0) {
                    return;
                }
                recent.unreadCount = 0;
            }
            fire(recentObservers, Collections.<RecentContact>singletonList(recent));
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        }

        @Override
        public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
            synchronized (NIMClient.class) {
                Store own = current();
                if (own != null) {
                    own.recents.remove(key(account, sessionType));
                }
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
            synchronized (NIMClient.class) {
                attachmentParser = customParser;
            }
        }

        /**
         * Reaches the custom-notification observers when the recipient is the account logged in here; for
         * another account it is kept until that account logs in here. The recipient gets it under the
         * sender's session.
         */
        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            boolean online;
            CustomNotification received = new CustomNotification();
            synchronized (NIMClient.class) {
                if (account == null) {
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                notification.setFromAccount(account);
                notification.setTime(System.currentTimeMillis());
                online = account.equals(notification.getSessionId());
                received.setSessionId(account);
                received.setSessionType(notification.getSessionType());
                received.setFromAccount(account);
                received.setTime(notification.getTime());
                received.setContent(notification.getContent());
                received.setConfig(notification.getConfig());
                if (!online) {
                    store(notification.getSessionId()).notifications.add(received);
                }
            }
            if (online) {
                fire(notificationObservers, received);
            }
            return new Done<>(ResponseCode.RES_SUCCESS, null);
        }
    }

    private static final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe(receiveObservers, observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe(statusObservers, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe(recentObservers, observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            observe(notificationObservers, observer, register);
        }
    }

    private static final class Friend implements FriendService {
        @Override
        public InvocationFuture<Void> addToBlackList(String account) {
            synchronized (NIMClient.class) {
                Store own = current();
                if (own == null) {
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                if (!own.blackList.contains(account)) {
                    own.blackList.add(account);
                }
            }
            return new Done<>(ResponseCode.RES_SUCCESS, null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String account) {
            synchronized (NIMClient.class) {
                Store own = current();
                if (own == null) {
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                own.blackList.remove(account);
            }
            return new Done<>(ResponseCode.RES_SUCCESS, null);
        }

        @Override
        public boolean isInBlackList(String account) {
            synchronized (NIMClient.class) {
                Store own = current();
                return own != null && own.blackList.contains(account);
            }
        }

        @Override
        public List<String> getBlackList() {
            synchronized (NIMClient.class) {
                Store own = current();
                return own == null ? new ArrayList<>() : new ArrayList<>(own.blackList);
            }
        }
    }

    private static final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NIMClient.class) {
                return users.get(account);
            }
        }

        /** Every IM account exists, so each asked account gets a profile, which is cached from then on. */
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> result = new ArrayList<>();
            synchronized (NIMClient.class) {
                if (account == null) {
                    return new Done<>(ResponseCode.RES_ETIMEOUT, null);
                }
                for (String id : accounts) {
                    User user = user(id);
                    user.profile = null;
                    result.add(user);
                }
            }
            return new Done<>(ResponseCode.RES_SUCCESS, result);
        }
    }
}
