package app.container

/** The identity verification page's stand-in as the tests drive it (the user's face and Alipay's verdict). */
object FaceVerification {
    /** The next verification page answers "verified". */
    fun passNext() = synchronized(ContainerDialog::class.java) {
        ContainerDialog.nextResult = mapOf("resultStatus" to "9000")
    }

    /** The certify URLs the app opened, oldest first. */
    fun urls(): List<String> = synchronized(ContainerDialog::class.java) { ArrayList(ContainerDialog.urls) }
}
