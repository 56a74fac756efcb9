/*
 * Binds each FeedInfo to one lt_feed_item row. When the item's content has a user, it fills the
 * name, the verified and offline badges, a joined profile line, the signature and a rounded
 * avatar, then sets up the call button from the user's imId and the shared HitEventCache. Nothing
 * is bound when content.user is null.
 */
package com.zalmeza.sanaig.ui.main.feed

import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.FeedInfo
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.utils.ImageLoader
import com.zalmeza.sanaig.usecase.HitEventCache

class FeedAdapter(data: ArrayList<FeedInfo>) :
    BaseQuickAdapter<FeedInfo, BaseViewHolder>(R.layout.lt_feed_item, data) {
    override fun convert(helper: BaseViewHolder, item: FeedInfo) {
        val userInfo = item.content.user
        userInfo?.let { info ->
            helper.setText(R.id.tv_name, info.userName)
            helper.setGone(R.id.iv_verified, !info.realPeopleAuth)
            helper.setGone(R.id.tv_offline, !info.online)
            // Joins location, age description and occupation with " | " only between parts that
            // are present. For example, location "A", no age and occupation "B" give "A | B",
            // while only age "25" gives "25". Occupation is skipped when blank; the other two are
            // skipped only when null.
            var basicInfo = ""
            val location = info.location
            if (location != null) {
                basicInfo += info.location
            }
            val ageDesc = info.ageDesc
            if (ageDesc != null) {
                if (basicInfo.isNotEmpty()) {
                    basicInfo += " | "
                }
                basicInfo += ageDesc

            }

            val occupation = info.occupation
            if (!occupation.isNullOrBlank()) {
                if (basicInfo.isNotEmpty()) {
                    basicInfo += " | "
                }
                basicInfo += info.occupation
            }
            helper.setText(R.id.tv_user_info, basicInfo)
            val sign = info.sign
            // The text is set to empty rather than skipped so a reused holder doesn't keep the
            // previous item's signature.
            if (sign != null) {
                helper.setText(R.id.tv_sign, sign)
            } else {
                helper.setText(R.id.tv_sign, "")
            }
            // Without a thumbnail URL the default avatar drawable is set directly; otherwise the
            // URL is loaded with that same drawable and 20 passed to ImageLoader.
            info.getAvatarUrl(ImageSize.THUMBNAIL)?.let { avatarUrl ->
                ImageLoader.loadRoundedImage(
                    helper.getView<ImageView>(R.id.iv_avatar),
                    avatarUrl,
                    com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default,
                    20
                )
            } ?: helper.setImageResource(R.id.iv_avatar, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default)

            val button = helper.getView<Button>(R.id.btn_user_call)
            // A user with no imId gets no call button. Only a true hitData entry for that imId
            // shows the in-call icon and text; any other value shows the phone icon and the call
            // text.
            if (info.imId == null ) {
                helper.setGone(R.id.btn_user_call, true)
            } else {
                helper.setGone(R.id.btn_user_call, false)
                if (HitEventCache.instance.hitData.optBoolean(info.imId ?: "")) {
                    // 设置左侧图标
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iv_calling, 0, 0, 0)
                    button.setText(R.string.in_call)
                } else {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.phone, 0, 0, 0)
                    button.setText(R.string.call)
                }
            }

        }

    }
}
