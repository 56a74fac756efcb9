package logging

import android.util.Log

/**
 * The app's log: messages and errors go to the Android log under one tag.
 */
object ErrorLogger {
    private const val TAG = "sanaig"

    fun log(message: String) = AppLogger.log(message)

    fun log(t: Throwable) = AppLogger.error(t)

    object AppLogger {
        fun log(message: String) {
            Log.i(TAG, message)
        }

        fun error(t: Throwable) {
            Log.e(TAG, t.message, t)
        }
    }
}
