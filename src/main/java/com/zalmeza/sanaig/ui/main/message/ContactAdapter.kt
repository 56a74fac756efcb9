package com.zalmeza.sanaig.ui.main.message

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.netease.yunxin.nertc.ui.R as NEC

class ContactAdapter(data: ArrayList<User>) :
    BaseQuickAdapter<User, BaseViewHolder>(R.layout.layout_contact_user_item, data) {

    override fun convert(holder: BaseViewHolder, item: User) {
        // When there is no thumbnail URL, the image view shows the default NIM avatar. Otherwise the rounded
        // load falls back to the default NIM avatar.
        item.getAvatarUrl(ImageSize.THUMBNAIL)?.also { url ->
            ImageLoader.loadRoundedImage(
                holder.getView<ImageView>(2131296855),
                url,
                NEC.drawable.nim_avatar_default,
                16
            )
        } ?: holder.getView<ImageView>(2131296855).setImageResource(NEC.drawable.nim_avatar_default)
        holder.setText(R.id.txtName, item.userName)
    }
}
