/*
 * Binds a list of photos into image cells for a RecyclerView in one of two modes fixed at
 * construction: small rounded thumbnails or full-size images. onCreateViewHolder builds a bare
 * ImageView sized for the mode. onBindViewHolder picks the matching image source from each photo,
 * loads it, and wires a click that passes the position to the onClick callback.
 */
package com.zalmeza.sanaig.ui.main.profile.presentation

import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.Photo
import com.zalmeza.sanaig.library.utils.ImageLoader

class AlbumAdapter(
    activity: ProfileActivity,
    val photos: List<Photo>,
    val thumbnail: Boolean,
    val onClick: (Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = activity

    inner class AlbumHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView
    }

    override fun getItemCount() = photos.size

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlbumHolder
        // Takes the first image whose size value matches the mode (THUMBNAIL or ORIGINAL); if the
        // photo has no such image, an empty source is passed to the loader.
        val source =
            photos[position].images.firstOrNull { it.imageSize == if (thumbnail) ImageSize.THUMBNAIL.value else ImageSize.ORIGINAL.value }?.source
                ?: ""
        if (thumbnail) ImageLoader.loadRoundedImage(
            holder.imageView,
            source,
            0,
            (5 * Resources.getSystem().displayMetrics.density).toInt()
        )
        else Glide.with(context).load(source).into(holder.imageView)
        // The position is captured at bind time, so it is the index into photos as of this bind.
        holder.itemView.setOnClickListener {
            onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Thumbnails are 40dp wide (80 px at density 2.0) with 4dp margins on each side; full
        // images fill the parent's width.
        imageView.layoutParams = RecyclerView.LayoutParams(
            if (thumbnail) (40 * Resources.getSystem().displayMetrics.density).toInt() else RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        ).apply {
            if (thumbnail) {
                marginStart = (4 * Resources.getSystem().displayMetrics.density).toInt()
                marginEnd = (4 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }
        return AlbumHolder(imageView)
    }
}
