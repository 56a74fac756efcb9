package com.zalmeza.sanaig.library.network.model.request

/**
 * value holds the lowercase text for each entry, for example WIZARD gives wizard.
 */
enum class UpdateSource(
    val value: String
) {
    WIZARD("wizard"),//首次编辑资料
    PROFILE("profile"),//编辑资料页
}
