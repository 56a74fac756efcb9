/*
 * One click listener class serves two RecyclerView adapters. The constructor captures the adapter,
 * the clicked item, its position and a type selector. On click, that data is forwarded to a static
 * handler on whichever adapter the type selects.
 */
package com.luck.picture.lib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMediaFolder;

public final class OooO0o_2 implements View.OnClickListener {
    public final int OooO0oO;
    public final RecyclerView.Adapter OooO;
    public final Object OooOO0;
    public final int OooO0oo;

    public OooO0o_2(RecyclerView.Adapter adapter, Object item, int position, int type) {
        this.OooO0oO = type;
        this.OooO = adapter;
        this.OooOO0 = item;
        this.OooO0oo = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.OooO0oO;
        int position = this.OooO0oo;
        Object item = this.OooOO0;
        RecyclerView.Adapter adapter = this.OooO;
        // Type 0 casts to the WeChat preview gallery adapter with a view holder item; any other
        // value casts to the album directory adapter with a LocalMediaFolder item. A mismatched
        // adapter and item throw ClassCastException at click time.
        switch (type) {
            case 0:
                PictureWeChatPreviewGalleryAdapter.OooO00o((PictureWeChatPreviewGalleryAdapter) adapter,
                    (PictureWeChatPreviewGalleryAdapter.ViewHolder) item, position, view);
                return;
            default:
                PictureAlbumDirectoryAdapter.OooO00o((PictureAlbumDirectoryAdapter) adapter, (LocalMediaFolder) item, position,
                    view);
                return;
        }
    }
}
