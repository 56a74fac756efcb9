// Stand-in for FaceUnity's Nama SDK (com.faceunity, no registry serves it: it ships as nama.jar with the
// native libnama.so/libfuai.so and a licence file): the library's entry points the app and the beauty
// renderer call. The library keeps whether it is set up, the items (effect bundles) created from
// packages and their parameters, and how many faces it tracks. Without GL and the native face tracker
// rendering leaves the input texture as it is.
package com.faceunity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class faceunity {
    private static boolean libraryInit;
    private static int maxFaces = 1;
    private static int nextItem = 1;
    /** Items created and not yet destroyed, with their parameters. */
    private static final Map<Integer, Map<String, Double>> items = new HashMap<>();

    /** Sets the library up with its data and the licence; 1 when done. */
    public static synchronized int fuSetup(byte[] v3data, byte[] authdata) {
        libraryInit = true;
        return 1;
    }

    /** 1 while the library is set up, else 0. */
    public static synchronized int fuIsLibraryInit() {
        return libraryInit ? 1 : 0;
    }

    /** Frees what fuSetup loaded and every item; the library must be set up again. */
    public static synchronized void fuDestroyLibData() {
        items.clear();
        libraryInit = false;
    }

    /** An item made from a bundle; its handle, or 0 when the library is not set up. */
    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (!libraryInit) {
            return 0;
        }
        int item = nextItem++;
        items.put(item, new HashMap<>());
        return item;
    }

    /** Sets a parameter of an item; 1 when the item exists. */
    public static synchronized int fuItemSetParam(int item, String name, double value) {
        Map<String, Double> params = items.get(item);
        if (params == null) {
            return 0;
        }
        params.put(name, value);
        return 1;
    }

    public static synchronized void fuDestroyItem(int item) {
        items.remove(item);
    }

    public static synchronized int fuSetMaxFaces(int max) {
        int old = maxFaces;
        maxFaces = max;
        return old;
    }

    /** Renders the items over a texture frame and returns the texture holding the result. */
    public static synchronized int fuRenderToTexture(int texIn, int w, int h, int frameId, int[] itemHandles,
            int flags) {
        return texIn;
    }
}
