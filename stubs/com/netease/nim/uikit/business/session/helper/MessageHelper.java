// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): lets code outside a chat screen put a message it just sent into the open chat of that session
// (notifyAddMessage); open chats register as listeners.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.List;

public class MessageHelper {
    public interface MessageAddedListener {
        void onMessageAdded(IMMessage message);
    }

    private static final MessageHelper instance = new MessageHelper();

    private final List<MessageAddedListener> listeners = new ArrayList<>();

    public static MessageHelper getInstance() {
        return instance;
    }

    public synchronized void registerMessageAddedListener(MessageAddedListener listener, boolean register) {
        if (!register) {
            listeners.remove(listener);
        } else if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyAddMessage(IMMessage message) {
        List<MessageAddedListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (MessageAddedListener listener : copy) {
            listener.onMessageAdded(message);
        }
    }
}
