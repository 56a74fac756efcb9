package com.zalmeza.sanaig

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as Android does (the manifest's application, then its launcher activity),
 * with the API server stand-in running on this machine; prints the texts on the screen and writes
 * target/screenshots/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            println("API server stand-in: " + TestServer.start().baseUrl)
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Application: " + context.javaClass.name)
        println("Screen: " + activity.javaClass.name)
        Screens.texts(activity).forEach { println("  | $it") }
        val png = File("target/screenshots/start.png")
        Screens.png(activity, png)
        println("Picture: " + png.absolutePath)
    }
}
