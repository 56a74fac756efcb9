/*
 * Invitation details read from JSON; two fields map to snake_case keys, and every field is
 * nullable.
 */
package com.zalmeza.sanaig.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class UserInvitationInfo(
    val code: String? = null,
    val title: String? = null,
    val content: String? = null,
    @field:JsonName("rule_example")
    val ruleExample: String? = null,
    @field:JsonName("rule_content")
    val ruleContent: String? = null,
)
