/*
 * Routes clicks on several edit-profile rows through one listener class, choosing the action from
 * the actionType fixed at construction. Each branch works on the owning EditProfileActivity's
 * pickers, audio player or navigation.
 */
package com.zalmeza.sanaig.ui.main.profile.edit

import android.media.AudioManager
import android.view.View

class ProfileEditClickListener(
    private val activity: EditProfileActivity,
    private val actionType: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            // actionType 0 opens real-person auth, 1 toggles voice playback, 2 shows the
            // height picker, and any other value shows the education picker.
            when (actionType) {
                0 -> {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    // Navigating with a request code starts the real-person auth screen for a
                    // result, which returns to the activity under requestRealPeopleAuth.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/auth/real-people")
                        .navigation(this, requestRealPeopleAuth)
                }

                2 -> {
                    heightPicker.show()
                }

                1 -> {
                    audioPlayer.let {
                        // The same button stops playback while it is running and otherwise starts
                        // it on the music stream.
                        if (it.isPlaying) {
                            it.stop()
                        } else {
                            it.start(AudioManager.STREAM_MUSIC)
                        }
                    }
                }

                else -> {
                    educationPicker.show()
                }
            }
        }
    }

}
