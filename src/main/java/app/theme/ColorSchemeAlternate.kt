/*
 * Supplies one complete set of theme colours as a singleton that implements ColorScheme, so it can
 * be passed wherever that interface is expected; ColorSchemeDefault implements it too. Each
 * override val answers a property the interface declares, while the private vals are named colours
 * reachable only inside this object. Many roles come as a base, Hovered and Pressed trio, some
 * with a Disabled variant, so a component picks the value that matches its current interaction
 * state. All values are constants set once when the object is first used, and nothing here changes
 * them afterwards.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorSchemeAlternate : ColorScheme {
    override val backgroundPage = Color(0xFFFAFAFB)
    override val backgroundSurface = Color(0xFFFFFFFF)
    override val backgroundSubtle = Color(0xFFF7F7F8)
    override val backgroundMuted = Color(0xFFF7F7F8)
    override val fill = Color(0xFFEDEEF3)
    override val fillHovered = Color(0xFFEDEEF3)
    private val fillPressed = Color(0xFFE6E8EF)
    override val fillStrong = Color(0xFFD9DBE8)
    override val primaryDisabled = Color(0xFFEDEEF3)
    /**
     * The primary trio steps darker from base to pressed: the green byte goes A8, then 96, then
     * 87, and red and blue fall slightly too. Each deeper interaction state therefore reads as a
     * darker shade of the same hue.
     */
    override val primary = Color(0xFF1DA857)
    override val primaryHovered = Color(0xFF1D964F)
    override val primaryPressed = Color(0xFF1C8749)
    override val accentDisabled = Color(0xFFEDEEF3)
    override val accent = Color(0xFF4BFF7E)
    private val accentHovered = Color(0xFF10B253)
    override val accentPressed = Color(0xFF109347)
    override val warningDisabled = Color(0xFFEDEEF3)
    private val warning = Color(0xFFFF9000)
    private val warningHovered = Color(0xFFFF7D03)
    private val warningPressed = Color(0xFFFC6100)
    private val secondaryDisabled = Color(0xFFEEEFF2)
    override val secondary = Color(0xFF2C3959)
    private val secondaryHovered = Color(0xFF27324E)
    private val secondaryPressed = Color(0xFF36466D)
    private val neutralDisabled = Color(0xFFEDEEF3)
    override val neutral = Color(0xFFF5F5F7)
    private val neutralHovered = Color(0xFFE8E8ED)
    private val neutralPressed = Color(0xFFE3E3E8)
    private val successDisabled = Color(0xFFEEEFF2)
    override val success = Color(0xFFE5FBEE)
    private val successHovered = Color(0xFFCBF6DD)
    private val successPressed = Color(0xFFB1F2CC)
    override val info = Color(0xFFEBF3FF)
    private val infoHovered = Color(0xFFD6E7FF)
    override val infoPressed = Color(0xFFCCE0FF)
    private val caution = Color(0xFFFCEDE8)
    private val cautionHovered = Color(0xFFFADFD6)
    private val cautionPressed = Color(0xFFF9D8CD)
    override val alert = Color(0xFFFFF6EB)
    private val alertHovered = Color(0xFFFFECD6)
    private val alertPressed = Color(0xFFFFE8CC)
    private val selection = Color(0xFFEBF3FF)
    private val selectionHovered = Color(0xFFD6E7FF)
    private val selectionPressed = Color(0xFFCCE0FF)
    private val highlight = Color(0xFFE5FBEE)
    private val highlightHovered = Color(0xFFCBF6DD)
    private val highlightPressed = Color(0xFFB1F2CC)
    private val badge = Color(0xFF1DA857)
    private val badgeWarning = Color(0xFFFC8518)
    private val tooltip = Color(0xFF13306D)
    override val divider = Color(0xFFD0D1D7)
    private val skeleton = Color(0xFFEDEEF3)
    /**
     * Color(0) picks the Int overload, giving 0x00000000 with alpha 0, so it draws nothing
     * whatever its channels. borderNone uses the same value.
     */
    override val transparent = Color(0)
    /**
     * Alpha byte B8 is 184 of 255, about 72 percent opaque. The RGB part 2C3959 matches
     * textPrimary, so the overlay is a translucent wash of the main text colour.
     */
    private val overlay = Color(0xB82C3959)
    private val chipSelected = Color(0xFF2C3959)
    private val indicator = Color(0xFF00924C)
    override val chip = Color(0xFF2C3959)
    override val textPrimary = Color(0xFF2C3959)
    override val textSecondary = Color(0xFF334266)
    override val textTertiary = Color(0xFF3A4B74)
    override val textDisabled = Color(0xFF9A9EB1)
    /**
     * ColorSchemeDefault puts white text on its primary, but this scheme draws text on primary
     * with the same dark value as textPrimary.
     */
    override val textOnPrimary = Color(0xFF2C3959)
    private val textOnPrimarySecondary = Color(0xFF334266)
    private val textOnPrimaryTertiary = Color(0xFF3A4B74)
    override val textOnPrimaryDisabled = Color(0xFF9A9EB1)
    override val textLabel = Color(0xFF62657F)
    override val textLabelDisabled = Color(0xFF9A9EB1)
    override val textHint = Color(0xFF797C9A)
    override val textHintDisabled = Color(0xFF9A9EB1)
    override val textPlaceholder = Color(0xFF9DA0AE)
    private val textPlaceholderDisabled = Color(0xFF9A9EB1)
    override val textOnSecondary = Color(0xFFFFFFFF)
    private val textOnSecondaryDisabled = Color(0xFF9A9EB1)
    private val textOnNeutral = Color(0xFFFFFFFF)
    private val textOnNeutralDisabled = Color(0xFF9A9EB1)
    override val textBrand = Color(0xFF1DA857)
    override val textBrandHovered = Color(0xFF1D964F)
    private val textBrandPressed = Color(0xFF1C8749)
    private val textBrandDisabled = Color(0xFF9A9EB1)
    override val textError = Color(0xFF4BFF7E)
    override val textSuccess = Color(0xFF1DA857)
    override val textLink = Color(0xFF007ACC)
    override val textLinkVisited = Color(0xFF007ACC)
    private val textLinkHovered = Color(0xFF008AE6)
    override val textLinkPressed = Color(0xFF1198F2)
    override val textLinkDisabled = Color(0xFF9A9EB1)
    override val textWarning = Color(0xFFFF9000)
    override val textDanger = Color(0xFFFF6240)
    override val textInverse = Color(0xFFFFFFFF)
    /**
     * BF is 191 of 255, so this is about 75 percent opaque white, a softer step under textInverse.
     */
    override val textInverseSecondary = Color(0xBFFFFFFF)
    override val textInverseDisabled = Color(0xFF9A9EB1)
    override val iconPrimary = Color(0xFF2C3959)
    override val iconSecondary = Color(0xFF334266)
    override val iconDisabled = Color(0xFFD4D6DD)
    private val iconSelected = Color(0xFF2C3959)
    override val iconUnselected = Color(0xFFD0D1D7)
    override val iconSelectedHovered = Color(0xFF1D964F)
    override val iconSelectedPressed = Color(0xFF1C8749)
    override val iconPlaceholder = Color(0xFFD0D1D7)
    override val iconToggle = Color(0xFF1DA857)
    private val iconToggleHovered = Color(0xFF1D964F)
    private val iconTogglePressed = Color(0xFF1C8749)
    override val borderBrand = Color(0xFF1DA857)
    private val borderBrandHovered = Color(0xFF1D964F)
    override val borderBrandPressed = Color(0xFF1C8749)
    private val borderSuccess = Color(0xFF1DA857)
    override val borderError = Color(0xFFFF6240)
    override val borderNone = Color(0)
    /**
     * Alpha 8F is 143 of 255, about 56 percent, so the shadow stays partly see-through over
     * whatever lies beneath it.
     */
    private val shadow = Color(0x8F212126)
}
