package com.zalmeza.sanaig.library.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Coordinates are stored as given; nothing here checks their ranges.
 */
@Parcelize
data class SLocation(
    val latitude: Double,
    val longitude: Double
) : Parcelable
