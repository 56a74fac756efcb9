// Stand-in for tbruyelle's RxPermissions (RxJava 3 flavour, not served by any registry reached
// here): answers whether the asked permissions are granted, from the real permission state
// (ContextCompat.checkSelfPermission) at subscription time. It does not show the system request
// dialog; a permission not granted yet answers false.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(o -> request(permissions));
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            Context context = activity != null ? activity : fragment.requireContext();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
