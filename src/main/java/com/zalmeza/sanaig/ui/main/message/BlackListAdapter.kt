/*
 * Binds each blocked NIM user to a blacklist row, loading the account's avatar into the row's
 * HeadImageView and showing the name; BlackListFragment owns and fills the list.
 */
package com.zalmeza.sanaig.ui.main.message

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nim.uikit.common.ui.imageview.HeadImageView
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.zalmeza.sanaig.R

class BlackListAdapter(data: ArrayList<NimUserInfo>) :
    BaseQuickAdapter<NimUserInfo, BaseViewHolder>(R.layout.layout_contact_blacklist_item, data) {

    override fun convert(holder: BaseViewHolder, item: NimUserInfo) {
        holder.getView<HeadImageView>(2131296795).loadBuddyAvatar(item.account)
        holder.setText(R.id.txtName, item.name)
    }
}
