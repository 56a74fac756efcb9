/*
 * One feed entry, made up of its type and the content it carries.
 */
package com.zalmeza.sanaig.library.model

data class FeedInfo(val type: FeedType, val content: FeedContent)
