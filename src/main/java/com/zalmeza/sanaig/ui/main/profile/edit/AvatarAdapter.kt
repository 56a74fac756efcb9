/*
 * Binds a list of profile photos to fixed-size ImageViews, with an optional extra slot after the
 * last photo that acts as an add button. The item count and the bind step use the same split:
 * positions below the photo count show a photo, and any higher position is the add slot. Clicks
 * report the position together with the photo, or with null for the add slot.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalmeza.sanaig.library.utils.ImageLoader

class AvatarAdapter(
    private val items: List<ProfileEditViewModel.PhotoImage>?,
    private val showAddButton: Boolean,
    private val onItemClick: (Int, ProfileEditViewModel.PhotoImage?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AvatarHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int {
        /**
         * A null list counts as empty, so with showAddButton true there is still one cell, the add
         * slot alone; three photos give four cells.
         */
        val itemCount = items?.size ?: 0
        return if (showAddButton) { itemCount + 1 } else { itemCount }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ImageView(parent.context).apply {
            // Width and height are 70 times the system density, truncated to whole pixels, e.g. 70
            // × 2.75 = 192.5 gives 192 px.
            layoutParams = ViewGroup.LayoutParams(
                (Resources.getSystem().displayMetrics.density * 70).toInt(),
                (70 * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        return AvatarHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as AvatarHolder
        val itemCount = items?.size ?: 0
        with(holder.imageView) {
            if (position < itemCount) {
                val photo = items?.get(position) ?: return
                // Corner radius is 10 dp in pixels, e.g. density 3 gives 30.
                val radius = (10 * Resources.getSystem().displayMetrics.density).toInt()
                ImageLoader.loadRoundedImage(this, photo.url, 0, radius)
                // The lambda captures the position passed at bind time.
                setOnClickListener { onItemClick.invoke(position, photo) }
            } else {
                // Any position at or past the photo count is the add slot, so its listener passes
                // null instead of a photo.
                setImageResource(2131231276)
                setOnClickListener { onItemClick.invoke(position, null) }
            }
        }
    }
}
