/*
 * Defines a second full ColorScheme implementation as a singleton with the same member names as
 * ColorSchemeAlternate but its own values. A caller swaps the whole palette by passing one object
 * instead of the other. Overridden members fulfil the interface, and private ones are visible only
 * within this object. A role's states sit next to each other as base, Hovered and Pressed,
 * sometimes with Disabled, and all are immutable constants initialised on first access.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorSchemeDefault : ColorScheme {
    override val backgroundPage = Color(0xFFF6F7F8)
    override val backgroundSurface = Color(0xFFFFFFFF)
    override val backgroundSubtle = Color(0xFFF5F6F8)
    override val backgroundMuted = Color(0xFFF6F6F7)
    override val fill = Color(0xFFEDF0F3)
    override val fillHovered = Color(0xFFECEFF3)
    private val fillPressed = Color(0xFFE7EAEF)
    override val fillStrong = Color(0xFFDAE0E7)
    override val primaryDisabled = Color(0xFFEDF0F3)
    /**
     * Primary and accent share E41749 here, as do textBrand, textError, borderBrand, badge and
     * indicator, so all these roles show one colour. The hovered and pressed shades CC1541 and
     * B9133B repeat across the accent, textBrand and borderBrand trios as well.
     */
    override val primary = Color(0xFFE41749)
    override val primaryHovered = Color(0xFFCC1541)
    override val primaryPressed = Color(0xFFB9133B)
    override val accentDisabled = Color(0xFFEDF0F3)
    override val accent = Color(0xFFE41749)
    private val accentHovered = Color(0xFFCC1541)
    override val accentPressed = Color(0xFFB9133B)
    override val warningDisabled = Color(0xFFEDF0F3)
    private val warning = Color(0xFFFF7221)
    private val warningHovered = Color(0xFFE6701C)
    private val warningPressed = Color(0xFFDC6E18)
    private val secondaryDisabled = Color(0xFFEDF0F3)
    override val secondary = Color(0xFFEEF6FF)
    private val secondaryHovered = Color(0xFFFAFCFF)
    private val secondaryPressed = Color(0xFFE0EFFF)
    private val neutralDisabled = Color(0xFFEDF0F3)
    override val neutral = Color(0xFFF5F6F7)
    private val neutralHovered = Color(0xFFE8EAED)
    private val neutralPressed = Color(0xFFE8EAED)
    private val successDisabled = Color(0xFFEEEFF2)
    override val success = Color(0xFFE6FAF0)
    private val successHovered = Color(0xFFCCF5E0)
    private val successPressed = Color(0xFFB2F0D1)
    override val info = Color(0xFFEEF6FF)
    private val infoHovered = Color(0xFFD6E9FF)
    override val infoPressed = Color(0xFFCCE4FF)
    private val caution = Color(0xFFFDEDE7)
    private val cautionHovered = Color(0xFFFBDED5)
    private val cautionPressed = Color(0xFFFBD7CB)
    override val alert = Color(0xFFFCF1EE)
    private val alertHovered = Color(0xFFF9E2DC)
    private val alertPressed = Color(0xFFF7DBD4)
    private val selection = Color(0xFFEEF6FF)
    private val selectionHovered = Color(0xFFD6E9FF)
    private val selectionPressed = Color(0xFFCCE4FF)
    private val highlight = Color(0xFFE6FAF0)
    private val highlightHovered = Color(0xFFCCF5E0)
    private val highlightPressed = Color(0xFFB2F0D1)
    private val badge = Color(0xFFE41749)
    private val badgeWarning = Color(0xFFFF8614)
    private val tooltip = Color(0xFF133D6D)
    override val divider = Color(0xFFD0D3D7)
    private val skeleton = Color(0xFFEDF0F3)
    override val transparent = Color(0)
    /**
     * Alpha B8 is about 72 percent of 255, laid over RGB 001B3A, the same as textPrimary. The
     * overlay therefore tints what lies beneath with the text colour while letting some of it show
     * through.
     */
    private val overlay = Color(0xB8001B3A)
    private val chipSelected = Color(0xFFEEF6FF)
    private val indicator = Color(0xFFE41749)
    override val chip = Color(0xFFEEF6FF)
    override val textPrimary = Color(0xFF001B3A)
    override val textSecondary = Color(0xFF00244D)
    override val textTertiary = Color(0xFF003061)
    /**
     * Every disabled text entry, from label, hint and placeholder to link, brand and inverse,
     * shares 6B7785. A disabled control therefore renders all its text parts in one colour.
     */
    override val textDisabled = Color(0xFF6B7785)
    override val textOnPrimary = Color(0xFFFFFFFF)
    /**
     * The BF alpha makes this white about 75 percent opaque, one step softer than textOnPrimary.
     */
    private val textOnPrimarySecondary = Color(0xBFFFFFFF)
    private val textOnPrimaryTertiary = Color(0xFFFFFFFF)
    override val textOnPrimaryDisabled = Color(0xFF6B7785)
    override val textLabel = Color(0xFF3F4750)
    override val textLabelDisabled = Color(0xFF6B7785)
    override val textHint = Color(0xFF4D5761)
    override val textHintDisabled = Color(0xFF6B7785)
    override val textPlaceholder = Color(0xFF6B7685)
    private val textPlaceholderDisabled = Color(0xFF6B7785)
    override val textOnSecondary = Color(0xFF001B3A)
    private val textOnSecondaryDisabled = Color(0xFF6B7785)
    private val textOnNeutral = Color(0xFF001B3A)
    private val textOnNeutralDisabled = Color(0xFF6B7785)
    override val textBrand = Color(0xFFE41749)
    override val textBrandHovered = Color(0xFFCC1541)
    private val textBrandPressed = Color(0xFFB9133B)
    private val textBrandDisabled = Color(0xFF6B7785)
    override val textError = Color(0xFFE41749)
    override val textSuccess = Color(0xFF12B556)
    override val textLink = Color(0xFF005FCC)
    override val textLinkVisited = Color(0xFF005FCC)
    private val textLinkHovered = Color(0xFF006AE5)
    override val textLinkPressed = Color(0xFF127AF3)
    override val textLinkDisabled = Color(0xFF6B7785)
    override val textWarning = Color(0xFFFF7221)
    override val textDanger = Color(0xFFFF4B40)
    override val textInverse = Color(0xFFFFFFFF)
    override val textInverseSecondary = Color(0xBFFFFFFF)
    override val textInverseDisabled = Color(0xFF6B7785)
    override val iconPrimary = Color(0xFF001B3A)
    override val iconSecondary = Color(0xFF00244D)
    override val iconDisabled = Color(0xFFD4D8DD)
    private val iconSelected = Color(0xFF001B3A)
    override val iconUnselected = Color(0xFFD4D8DD)
    override val iconSelectedHovered = Color(0xFF00244D)
    override val iconSelectedPressed = Color(0xFF003061)
    override val iconPlaceholder = Color(0xFFD4D8DD)
    /**
     * iconToggle shares D4D8DD with iconUnselected, iconDisabled and iconPlaceholder. Its hovered
     * and pressed shades reuse 00244D from textSecondary and 003061 from textTertiary.
     */
    override val iconToggle = Color(0xFFD4D8DD)
    private val iconToggleHovered = Color(0xFF00244D)
    private val iconTogglePressed = Color(0xFF003061)
    override val borderBrand = Color(0xFFE41749)
    private val borderBrandHovered = Color(0xFFCC1541)
    override val borderBrandPressed = Color(0xFFB9133B)
    private val borderSuccess = Color(0xFF12B556)
    override val borderError = Color(0xFFFF5029)
    /**
     * Color(0) resolves to the Int constructor, so every channel and alpha are 0 and the border is
     * invisible; this matches transparent.
     */
    override val borderNone = Color(0)
    /**
     * Alpha 8F is 143 of 255, about 56 percent, the same shadow value ColorSchemeAlternate uses.
     */
    private val shadow = Color(0x8F212126)
}
