package app.call

/**
 * Small static helpers that callers reach under this name.
 */
object ByteTableBuilder {
    /** A call duration in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatTime(seconds: Long): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
