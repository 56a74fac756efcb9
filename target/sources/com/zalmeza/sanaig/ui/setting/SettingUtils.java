package com.zalmeza.sanaig.ui.setting;

import android.content.pm.PackageManager;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public final class SettingUtils {
    public static int getAndroidUid(PackageManager packageManager) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the "android" package cannot be resolved.
        return packageManager.getPackageUid("android", 0);
    }

    public static Spanned fromHtml(String str) {
        return Html.fromHtml(str, 63);
    }

    public static Locale getPrimaryLocale(LocaleList localeList) {
        // Returns only the first locale, which is the most preferred one.
        return localeList.get(0);
    }

    public static void completeFuture(final CompletableFuture completableFuture, final Object obj) {
        // If the future has already finished, this call leaves it unchanged.
        completableFuture.complete(obj);
    }
}
