/*
 * Reports whether a banner has been shown and records that it was.
 */
package promo

interface BannerState {

    val isShown: Boolean

    fun markShown()
}
