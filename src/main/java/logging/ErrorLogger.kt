/*
 * Every public call ends in AppLogger, which writes to android.util.Log under TAG: messages at
 * info level, warnings at warn level, and throwables at error level with their message and stack
 * trace.
 */
package logging

import android.util.Log

/**
 * The app's log: messages and errors go to the Android log under one tag.
 */
object ErrorLogger {
    private const val TAG = "sanaig"

    val appLogger get() = AppLogger

    val instance get() = this

    /**
     * A null message is logged as an empty line instead of failing.
     */
    fun log(message: String?) = AppLogger.log(message.orEmpty())

    fun log(t: Throwable) = AppLogger.error(t)

    fun logError(t: Throwable) = AppLogger.error(t)

    fun logException(t: Throwable) = AppLogger.error(t)

    fun i(message: String) = log(message)

    object AppLogger {
        fun log(message: String) {
            Log.i(TAG, message)
        }

        fun info(message: String) = log(message)

        fun warn(message: String) {
            Log.w(TAG, message)
        }

        fun error(t: Throwable) {
            Log.e(TAG, t.message, t)
        }
    }
}
