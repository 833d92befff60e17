/*
 * Pairs a decoded ad Bitmap with an optional Lottie composition; either may be null.
 */
package com.quamedex.modulehome.vo

import android.graphics.Bitmap
import com.airbnb.lottie.LottieComposition

data class AppDailyActivitiesAds(
    var adsResource: Bitmap? = null,
    val adsLottieResource: LottieComposition? = null
)
