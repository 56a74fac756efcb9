/*
 * Binds a list of feed entries to user cards for an AdapterView, reusing card views through a
 * holder cached in each view's tag. Each bind fills the avatar, name and a joined description line
 * from the entry's user, then attaches fresh click handlers that carry the card's position. Ignore
 * clicks reach the shared listener field through NewUserItemClickListener. The adapter itself
 * never calls notifyDataSetChanged after items changes.
 */
package com.zalmeza.sanaig.ui.newuser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.netease.yunxin.nertc.ui.R
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.utils.ImageLoader

class NewUserAdapter : BaseAdapter() {

    val items: ArrayList<FeedInfo> = ArrayList()

    /**
     * View lookups kept in the card's tag, so recycled cards skip findViewById.
     */
    data class CardViewHolder(
        val avatarImageView: ImageView,
        val nickNameTextView: TextView,
        val userDescTextView: TextView,
        val ignoreButton: ImageView,
        val likeButton: ImageView,
    )

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        // Returns null only for an empty list; any other position is indexed directly and must be
        // in range.
        return if (items.isEmpty()) null else items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the position, not the entry, so they change when items shift.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var holder: CardViewHolder
        // A null convertView means there is no view to recycle: inflate a card and store its
        // holder in the tag. Otherwise the tag is read back as the holder.
        if (view == null) {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.user_card_view, parent, false)
            holder = CardViewHolder(
                view.findViewById(R.id.iv_avatar),
                view.findViewById(R.id.tv_nickname),
                view.findViewById(R.id.tv_user_desc),
                view.findViewById(R.id.button_ignore),
                view.findViewById(R.id.button_like),
            )
            view.tag = holder
        } else {
            holder = view.tag as CardViewHolder
        }

        // 设置数据逻辑
        val user = items[position].content.user
        if (user != null) {
            // With no avatar URL, the recycled image shows the default avatar.
            user.getAvatarUrl(ImageSize.MEDIUM)?.let { avatarUrl ->
                ImageLoader.loadImage(parent?.context, R.drawable.nim_avatar_default, holder.avatarImageView, avatarUrl)
            } ?: holder.avatarImageView.setImageResource(R.drawable.nim_avatar_default)
            holder.nickNameTextView.text = user.userName

            // Parts are joined with " | ". Without the auth label, the first appended part starts
            // with the separator, which removePrefix drops. For example, unverified with age A and
            // location L, offline, builds " | A | L" and shows "A | L".
            var userDescSlice: String
            if (user.realPeopleAuth) {
                holder.userDescTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_real_people_auth, 0, 0, 0)
                userDescSlice = "已真人认证"
            } else {
                holder.userDescTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                userDescSlice = ""
            }
            user.ageDesc?.let {
                userDescSlice = "$userDescSlice | $it"
            }
            user.location?.let { loc ->
                if (loc.isNotBlank()) {
                    userDescSlice = "$userDescSlice | ${user.location}"
                }
            }
            if (user.online) {
                userDescSlice = "$userDescSlice | 此刻在线"
            }
            holder.userDescTextView.text = userDescSlice.removePrefix(" | ")
        }

        // Scale is set back to 1 on every bind, so a recycled button does not keep a scale applied
        // to it earlier.
        holder.ignoreButton.scaleX = 1.0f
        holder.ignoreButton.scaleY = 1.0f
        // A new handler per bind carries the position this card now shows, not the one it was
        // created for.
        holder.ignoreButton.setOnClickListener(NewUserItemClickListener(this, position))

        holder.likeButton.scaleX = 1.0f
        holder.likeButton.scaleY = 1.0f
        holder.likeButton.setOnClickListener(SwipeButtonClickListener(this, position))

        return view
    }

    /**
     * While this is null, ignore clicks do nothing.
     */
    var listener: NewUserActionListener? = null
}
