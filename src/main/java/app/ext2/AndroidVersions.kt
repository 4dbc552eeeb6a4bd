/*
 * Exposes API-level checks against Build.VERSION.SDK_INT as top-level properties, and the
 * AndroidVersions object forwards to them so both naming styles give the same answers.
 */
package app.ext2

import android.os.Build

/**
 * Uses equality, so it is true on API 27 alone and false on every later release.
 */
val isOreoMr1: Boolean
    get() = Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1

/**
 * True from O (API 26) upward.
 */
val isOreoOrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * Each getter rereads SDK_INT on every access, and nothing is cached.
 */
val isPieOrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

val isQOrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

val isROrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

val isTiramisuOrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

val isUpsideDownCakeOrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

/** The checks above, for callers that name them through AndroidVersions. */
object AndroidVersions {
    fun isOreoMr1() = app.ext2.isOreoMr1
    fun isOreoOrLater() = app.ext2.isOreoOrLater
    fun isPieOrLater() = app.ext2.isPieOrLater
    fun isQOrLater() = app.ext2.isQOrLater
    fun isROrLater() = app.ext2.isROrLater
    /**
     * Same check as isROrLater, and both names stay available to callers.
     */
    fun isAtLeastR() = app.ext2.isROrLater
    fun isTiramisuOrLater() = app.ext2.isTiramisuOrLater
    fun isAtLeastTiramisu() = app.ext2.isTiramisuOrLater
    val isUpsideDownCakeOrLater get() = app.ext2.isUpsideDownCakeOrLater
}
