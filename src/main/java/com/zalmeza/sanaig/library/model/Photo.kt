/*
 * Describes a photo by id, audit status and images; Parcelize lets it travel in Bundles.
 */
package com.zalmeza.sanaig.library.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Photo(
    @SerializedName("audit_status")
    val auditStatus: AuditStatus,
    val id: String,
    val images: List<Image>
) : Parcelable
