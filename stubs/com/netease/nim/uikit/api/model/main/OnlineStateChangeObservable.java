// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): the kit's list of online-state observers (NimUIKit.getOnlineStateChangeObservable()). The app
// reports changes with notifyOnlineStateChange; observers are called on the main thread.
package com.netease.nim.uikit.api.model.main;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnlineStateChangeObservable {
    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void notifyOnlineStateChange(Set<String> accounts) {
        final Set<String> changed = new HashSet<>(accounts);
        final List<OnlineStateChangeObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (final OnlineStateChangeObserver observer : copy) {
            handler.post(() -> observer.onlineStateChange(changed));
        }
    }
}
