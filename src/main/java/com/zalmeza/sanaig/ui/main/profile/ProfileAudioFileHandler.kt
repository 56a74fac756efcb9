package com.zalmeza.sanaig.ui.main.profile

import java.lang.ref.WeakReference

/** Plays the given audio file on the profile screen while the fragment is still alive. */
class ProfileAudioFileHandler(private val weak: WeakReference<ProfileFragment>) :
    (java.io.File) -> Unit {

    override fun invoke(file: java.io.File) {
        val path = file.absolutePath
        // The fragment may already be collected; the file is then ignored.
        weak.get()?.let { profile ->
            profile.audioPlayer.setDataSource(path)
            profile.audioPlayer.start(3)
        }
    }
}
