/*
 * Binds a user's avatar, name and a joined description line into the popup's layout, and sets
 * click listeners on the close icon and the profile button. The avatar is loaded with Glide only
 * after the context chain has been walked to a live hosting activity. The description joins its
 * optional parts with " | " in a fixed order: verification, age, location, online.
 */
package com.zalmeza.sanaig.ui.av

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.OooO_2
import com.zalmeza.sanaig.R
import com.zalmeza.sanaig.library.model.ImageSize
import com.zalmeza.sanaig.library.model.User
import com.zalmeza.sanaig.library.utils.SCenterPopupView
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import mehdi.sakout.fancybuttons.FancyButton

class AVPopupDialog(context: Context, val user: User) :
        SCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_profit
    }

    override fun onCreate() {
        val mIvUserAvatar : ImageView = findViewById(R.id.cv_avatar)
        val mTvTitle : TextView = findViewById(com.netease.nim.uikit.R.id.tv_user_name)
        val mTvDesc : TextView = findViewById(R.id.tv_desc)

        val avatarUrl = user.getAvatarUrl(ImageSize.ORIGINAL)
        avatarUrl?.also { url ->
            // Resolve the hosting activity by walking the context chain, unwrapping DecorContext
            var ctx: Context? = context
            var activity: Activity? = null
            if (ctx != null) {
                // visited stops the walk when a base context repeats or is null, so a looping
                // wrapper chain cannot spin forever.
                val visited = ArrayList<Context>()
                // Each pass handles ctx as follows: an Activity is used as is, a DecorContext
                // yields the activity held in its mActivityContext weak reference, and any other
                // wrapper moves on to its baseContext. Example: a theme wrapper around an activity
                // fails the first pass, and the activity is found on the second.
                while (true) {
                    var found: Activity?
                    if (ctx is ContextWrapper) {
                        if (ctx is Activity) {
                            found = ctx
                        } else {
                            found = if (ctx.javaClass.name == "com.android.internal.policy.DecorContext") {
                                try {
                                    val declaredField: Field = ctx.javaClass.getDeclaredField("mActivityContext")
                                    declaredField.isAccessible = true
                                    (declaredField.get(ctx) as WeakReference<*>).get() as Activity?
                                } catch (e: Exception) {
                                    // Any reflection failure counts as no activity found.
                                    null
                                }
                            } else {
                                null
                            }
                            if (found == null) {
                                visited.add(ctx)
                                ctx = ctx.baseContext
                                if (ctx != null && !visited.contains(ctx)) {
                                    continue
                                }
                                found = null
                            }
                        }
                    } else {
                        found = null
                    }
                    // A found activity that is not alive ends the walk with activity still null.
                    if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(found)) {
                        break
                    }
                    activity = found
                    break
                }
            }
            // Glide rejects loads for a destroyed activity, so the image is requested only when
            // the resolved activity is alive.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                Glide.with(context).load(url).into(mIvUserAvatar)
            }
        }
        mTvTitle.text = user.userName

        // Example: a verified user with ageDesc "25" who is online gets the verification prefix,
        // then "25 | ", then the location, then the online suffix.
        var desc = ""
        if (user.realPeopleAuth) {
            // The start drawable is set or cleared on every bind, so it follows the current
            // verification flag.
            mTvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_vip, 0, 0, 0)
            desc += "已真人认证 | "
        } else {
            mTvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        user.ageDesc?.also {
            desc += "$it | "
        }
        desc += user.location

        if (user.online) {
            desc += " | 此刻在线"
        }
        mTvDesc.text = desc

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(OooO_2(5, this))

        findViewById<FancyButton>(R.id.btn_avatar_profile).setOnClickListener(
            com.luck.picture.lib.adapter.OooO00o_2(7, this)
        )
    }
}
