/*
 * Holds a palette of fixed, fully opaque Compose colours as constants of a singleton object.
 * accent is its only public member, so it is the one colour that code outside this object can
 * read, and the private entries are named values that only this object can see.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AccentColors {
    private val navy = Color(0xFF2C3959)
    private val slate = Color(0xFF44547B)
    private val slateLight = Color(0xFF4F6292)
    private val gray = Color(0xFF9A9EB1)
    private val grayLight = Color(0xFFD4D6DD)
    private val white = Color(0xFFFFFFFF)
    private val surface = Color(0xFFFFFFFF)
    private val ink = Color(0xFF2C3959)
    private val inkLight = Color(0xFF36466D)
    private val snow = Color(0xFFFAFAFB)
    /**
     * Compose reads the Long as 0xAARRGGBB. The leading FF gives alpha 255, and E0, 3E and EF are
     * the red, green and blue bytes.
     */
    val accent = Color(0xFFE03EEF)
    private val accentLight = Color(0xFFF9B9FF)
    private val accentPale = Color(0xFFFDE8FF)
    private val coral = Color(0xFFFF6240)
    private val coralLight = Color(0xFFFFC7BB)
    private val coralPale = Color(0xFFFFEDE9)
    private val green = Color(0xFF1DA857)
    private val lime = Color(0xFF4BFF7E)
    private val mint = Color(0xFF9EFFB9)
    private val mintPale = Color(0xFFDDFBE5)
    private val mintLight = Color(0xFF9EFFB9)
    private val blue = Color(0xFF344EFF)
    private val blueLight = Color(0xFFB0C6FF)
    private val bluePale = Color(0xFFD9E3FF)
    private val chartNavy = Color(0xFF2C3959)
    private val chartSlate = Color(0xFF44547B)
    private val chartSlateLight = Color(0xFF4F6292)
    private val chartBackground = Color(0xFFECEEF3)
    private val chartLime = Color(0xFF4BFF7E)
    private val chartGreen = Color(0xFF10B253)
    private val chartEmerald = Color(0xFF02DB3F)
    private val progressTrack = Color(0xFFECEEF3)
    private val progressGreen = Color(0xFF1DA857)
    private val progressGreenDark = Color(0xFF1D964F)
    private val progressEmerald = Color(0xFF02DB3F)
    private val progressGreenDeep = Color(0xFF1C8749)
}
