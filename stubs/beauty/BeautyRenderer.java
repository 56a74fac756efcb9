// Stand-in for the beauty renderer of FaceUnity's demo module (its FURenderer, named beauty.BeautyRenderer
// in this app; no registry serves it, and it drives FaceUnity's native Nama SDK, see
// com.faceunity.wrapper.faceunity): sets the library up, loads the face-beauty item with the levels of
// BeautyParameterModel, passes slider changes on to the item, renders camera textures through the
// library and frees its items. The SDK's data bundle and licence are not here: the library is set up
// with empty ones.
package beauty;

import android.content.Context;

import com.faceunity.OnFUControlListener;
import com.faceunity.entity.BeautyParameterModel;
import com.faceunity.wrapper.faceunity;

import java.util.HashMap;
import java.util.Map;

public class BeautyRenderer implements OnFUControlListener {
    /** Type flag of the face-beauty item, the one item a renderer loads (see destroyItems). */
    public static final int ITEM_FACE_BEAUTY = 1 << 10;

    /** Whether the library is set up (initLibrary); its owner may set it from faceunity.fuIsLibraryInit(). */
    public static boolean isLibraryInit;
    /** Items loaded by renderers and not destroyed yet, with their type flags. */
    private static final Map<Integer, Integer> loadedItems = new HashMap<>();

    public int maxFaces = 1;
    /** 0 a 2D texture, 1 an external (OES) camera texture. */
    public int inputTextureType;
    public int inputImageOrientation;
    public int inputImageFormat;
    public boolean needFaceBeauty = true;
    public int deviceOrientation;
    /** Handle of the loaded face-beauty item: 0 until init() and after release(). */
    public volatile long nativeHandle;

    private int frameId;

    /** context: where the real renderer reads its bundles from (assets); none here. */
    public BeautyRenderer(Context context) {
    }

    public static void initLibrary(Context context) {
        if (!isLibraryInit) {
            isLibraryInit = faceunity.fuSetup(new byte[0], new byte[0]) == 1;
        }
    }

    /** Destroys the loaded items whose type is among the given type flags. */
    public static void destroyItems(int itemTypes) {
        synchronized (loadedItems) {
            loadedItems.entrySet().removeIf(e -> {
                if ((e.getValue() & itemTypes) == 0) {
                    return false;
                }
                faceunity.fuDestroyItem(e.getKey());
                return true;
            });
        }
    }

    /** Loads the items (on the GL thread); nativeHandle stays 0 when the library is not set up. */
    public void init() {
        faceunity.fuSetMaxFaces(maxFaces);
        if (!needFaceBeauty) {
            return;
        }
        int item = faceunity.fuCreateItemFromPackage(new byte[0]);
        if (item == 0) {
            return;
        }
        synchronized (loadedItems) {
            loadedItems.put(item, ITEM_FACE_BEAUTY);
        }
        faceunity.fuItemSetParam(item, "blur_level", BeautyParameterModel.sBlurLevel);
        faceunity.fuItemSetParam(item, "color_level", BeautyParameterModel.sColorLevel);
        faceunity.fuItemSetParam(item, "red_level", BeautyParameterModel.sRedLevel);
        faceunity.fuItemSetParam(item, "eye_enlarging", BeautyParameterModel.sEyeEnlarging);
        faceunity.fuItemSetParam(item, "cheek_thinning", BeautyParameterModel.sCheekThinning);
        nativeHandle = item;
    }

    /** Renders the items over one camera texture; returns the texture with the result. */
    public int processTexture(int textureId, int width, int height) {
        int item = (int) nativeHandle;
        if (item != 0) {
            synchronized (loadedItems) {
                if (!loadedItems.containsKey(item)) {
                    nativeHandle = item = 0;
                }
            }
        }
        if (item == 0) {
            return textureId;
        }
        return faceunity.fuRenderToTexture(textureId, width, height, frameId++, new int[]{item}, inputTextureType);
    }

    /** Frees this renderer's items (on the GL thread). */
    public void release() {
        int item = (int) nativeHandle;
        nativeHandle = 0;
        if (item != 0) {
            synchronized (loadedItems) {
                loadedItems.remove(item);
            }
            faceunity.fuDestroyItem(item);
        }
        frameId = 0;
    }

    private void setParam(String name, float level) {
        int item = (int) nativeHandle;
        if (item != 0) {
            faceunity.fuItemSetParam(item, name, level);
        }
    }

    @Override
    public void onBlurLevelSelected(float level) {
        setParam("blur_level", level);
    }

    @Override
    public void onColorLevelSelected(float level) {
        setParam("color_level", level);
    }

    @Override
    public void onRedLevelSelected(float level) {
        setParam("red_level", level);
    }

    @Override
    public void onEyeEnlargeSelected(float level) {
        setParam("eye_enlarging", level);
    }

    @Override
    public void onCheekThinningSelected(float level) {
        setParam("cheek_thinning", level);
    }
}
