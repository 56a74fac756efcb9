// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, a source module of NetEase's demo, published
// nowhere): collection checks the app uses.
package com.netease.nim.uikit.common;

import java.util.Collection;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
