/*
 * Supplies a second fixed set of packed colors for the same ColorScheme contract, with the same
 * property names and the same split between direct val overrides and Color-suffixed getters as
 * DarkColorScheme. Each literal goes through ColorPacking.fromArgb when it exceeds Int.MAX_VALUE,
 * or through fromInt otherwise, once, on first access to the object. Many roles here reuse one
 * literal across several fields, so related states line up only while those repeated numbers are
 * kept equal.
 */
package app.theme

import app.graphics.ColorPacking

/**
 * A single instance exists, and its initializers run once in declaration order. The getters at the
 * end read the fields only when called, so their position relative to the fields does not matter.
 */
object LightColorScheme : ColorScheme {

    /**
     * background, onAccent, onWarning and textInverse all use 4279242772. This means
     * backgroundColor, onWarningColor and textInverseColor return equal values in this object.
     */
    override val background = ColorPacking.fromArgb(4279242772L)
    /**
     * surface holds exactly the same literal as in DarkColorScheme, 4280361766, so surfaceColor
     * returns the same input from both objects.
     */
    override val surface = ColorPacking.fromArgb(4280361766L)
    private val surfaceRaised = ColorPacking.fromArgb(4281216563L)
    private val surfaceRaisedVariant = ColorPacking.fromArgb(4281216563L)
    private val surfaceHigh = ColorPacking.fromArgb(4282006081L)
    private val surfaceHighVariant = ColorPacking.fromArgb(4282006081L)
    private val surfaceHighest = ColorPacking.fromArgb(4282795854L)
    private val outline = ColorPacking.fromArgb(4283519578L)
    override val accentDisabled = ColorPacking.fromArgb(4282006081L)
    /**
     * accent shares 4280133719 with success, checkbox, toggleOn and progress. Hover (4280129103)
     * and pressed (4280059721) are repeated in the same way across accent, checkbox, toggleOn and
     * toggleOff. Unlike in DarkColorScheme, toggleOffHoverColor and toggleOffPressedColor
     * therefore match the accent states here.
     */
    override val accent = ColorPacking.fromArgb(4280133719L)
    private val accentHover = ColorPacking.fromArgb(4280129103L)
    override val accentPressed = ColorPacking.fromArgb(4280059721L)
    private val accentBrightDisabled = ColorPacking.fromArgb(4282006081L)
    /**
     * accentBright and accentIcon share 4283170686. accentBrightPressed repeats
     * accentTextPressed's literal 4279276359, so accentBrightPressedColor and the pressed accent
     * text stay equal only while both numbers agree.
     */
    private val accentBright = ColorPacking.fromArgb(4283170686L)
    private val accentBrightHover = ColorPacking.fromArgb(4279284307L)
    private val accentBrightPressed = ColorPacking.fromArgb(4279276359L)
    override val warningDisabled = ColorPacking.fromArgb(4282006081L)
    private val warning = ColorPacking.fromArgb(4294938624L)
    private val warningHover = ColorPacking.fromArgb(4294933763L)
    private val warningPressed = ColorPacking.fromArgb(4294729984L)
    private val inverseSurface = ColorPacking.fromArgb(4293849074L)
    private val inverseSurfaceHover = ColorPacking.fromArgb(4294638331L)
    private val inverseSurfacePressed = ColorPacking.fromArgb(4294309367L)
    private val inverseSurfaceSelected = ColorPacking.fromArgb(4293454317L)
    private val neutralDisabled = ColorPacking.fromArgb(4282006081L)
    /**
     * neutral and its hover and pressed fields all use 4281216563, the same literal as
     * surfaceRaised and surfaceRaisedVariant. neutralColor, surfaceRaisedColor and
     * surfaceRaisedVariantColor therefore all return equal values.
     */
    override val neutral = ColorPacking.fromArgb(4281216563L)
    private val neutralHover = ColorPacking.fromArgb(4281216563L)
    private val neutralPressed = ColorPacking.fromArgb(4281216563L)
    private val containerDisabled = ColorPacking.fromArgb(4282006081L)
    private val successContainer = ColorPacking.fromArgb(4278927650L)
    private val successContainerHover = ColorPacking.fromArgb(4278793243L)
    private val successContainerPressed = ColorPacking.fromArgb(4278660118L)
    private val infoContainer = ColorPacking.fromArgb(4280956770L)
    private val infoContainerHover = ColorPacking.fromArgb(4280561492L)
    private val infoContainerPressed = ColorPacking.fromArgb(4280232007L)
    private val errorContainer = ColorPacking.fromArgb(4283894289L)
    private val errorContainerHover = ColorPacking.fromArgb(4283304207L)
    private val errorContainerPressed = ColorPacking.fromArgb(4282714126L)
    private val warningContainer = ColorPacking.fromArgb(4283576835L)
    private val warningContainerHover = ColorPacking.fromArgb(4282985731L)
    private val warningContainerPressed = ColorPacking.fromArgb(4282394371L)
    private val highlightContainer = ColorPacking.fromArgb(4278197107L)
    private val highlightContainerHover = ColorPacking.fromArgb(4278196326L)
    private val highlightContainerPressed = ColorPacking.fromArgb(4278195548L)
    private val accentContainer = ColorPacking.fromArgb(4278927650L)
    private val accentContainerHover = ColorPacking.fromArgb(4278793243L)
    private val accentContainerPressed = ColorPacking.fromArgb(4278660118L)
    /**
     * success repeats accent's literal. A change to accent does not carry over to success unless
     * this line is edited too.
     */
    override val success = ColorPacking.fromArgb(4280133719L)
    private val warningStrong = ColorPacking.fromArgb(4292306688L)
    private val selection = ColorPacking.fromArgb(4279447661L)
    override val divider = ColorPacking.fromArgb(4282795854L)
    private val dividerSubtle = ColorPacking.fromArgb(4282006081L)
    override val transparent = ColorPacking.fromInt(0)
    /**
     * 2405326436 is above Int.MAX_VALUE (2147483647), so this entry needs a Long and fromArgb. The
     * matching entry in DarkColorScheme, 1879055162, fits an Int and goes through fromInt.
     */
    private val scrim = ColorPacking.fromArgb(2405326436L)
    private val onAccent = ColorPacking.fromArgb(4279242772L)
    private val accentStrong = ColorPacking.fromArgb(4278227532L)
    private val onWarning = ColorPacking.fromArgb(4279242772L)
    override val textPrimary = ColorPacking.fromArgb(4293454317L)
    override val textSecondary = ColorPacking.fromArgb(4291875287L)
    override val iconPrimary = ColorPacking.fromArgb(4291875287L)
    override val iconDisabled = ColorPacking.fromArgb(4283519578L)
    /**
     * selectedItem uses 4281088345, the same literal as focusHighlight. selectedItemColor and
     * focusHighlightColor therefore agree. In DarkColorScheme the two differ.
     */
    private val selectedItem = ColorPacking.fromArgb(4281088345L)
    private val selectedItemHover = ColorPacking.fromArgb(4281549414L)
    private val selectedItemPressed = ColorPacking.fromArgb(4282010484L)
    /**
     * textDisabled, iconDisabled, textHint, textPlaceholder, textInverseDisabled, linkDisabled,
     * onColorContentDisabled, outline, toggleOff and checkboxDisabled all use 4283519578. Every
     * getter backed by one of these fields returns equal input.
     */
    override val textDisabled = ColorPacking.fromArgb(4283519578L)
    private val textBody = ColorPacking.fromArgb(4291875287L)
    override val textHint = ColorPacking.fromArgb(4283519578L)
    override val textTertiary = ColorPacking.fromArgb(4290098880L)
    override val textPlaceholder = ColorPacking.fromArgb(4283519578L)
    private val textMuted = ColorPacking.fromArgb(4286677644L)
    private val borderDisabled = ColorPacking.fromArgb(4283519578L)
    override val textInverse = ColorPacking.fromArgb(4279242772L)
    override val textInverseDisabled = ColorPacking.fromArgb(4283519578L)
    private val textOnColor = ColorPacking.fromArgb(4294967295L)
    private val textOnColorDisabled = ColorPacking.fromArgb(4283519578L)
    /**
     * accentText and positive share 4279360870, so accentTextColor and positiveColor agree here.
     * accentTextHover repeats accentBrightHover's literal.
     */
    private val accentText = ColorPacking.fromArgb(4279360870L)
    private val accentTextHover = ColorPacking.fromArgb(4279284307L)
    private val accentTextPressed = ColorPacking.fromArgb(4279276359L)
    private val accentTextDisabled = ColorPacking.fromArgb(4283519578L)
    private val accentIcon = ColorPacking.fromArgb(4283170686L)
    override val positive = ColorPacking.fromArgb(4279360870L)
    /**
     * link and linkFocused share 4279212533, so linkColor and linkFocusedColor agree. linkPressed
     * keeps its own value.
     */
    private val link = ColorPacking.fromArgb(4279212533L)
    private val linkFocused = ColorPacking.fromArgb(4279212533L)
    private val linkHover = ColorPacking.fromArgb(4278225638L)
    private val linkPressed = ColorPacking.fromArgb(4278221516L)
    private val linkDisabled = ColorPacking.fromArgb(4283519578L)
    /**
     * caution repeats warning's literal 4294938624. cautionColor is the only getter that reaches
     * it, because warning itself has no getter.
     */
    private val caution = ColorPacking.fromArgb(4294938624L)
    private val danger = ColorPacking.fromArgb(4294926912L)
    private val onColorContent = ColorPacking.fromArgb(4294967295L)
    /**
     * This is the same literal as in DarkColorScheme, and it is above Int.MAX_VALUE, which is why
     * it needs fromArgb.
     */
    private val onColorContentSecondary = ColorPacking.fromArgb(3221225471L)
    private val onColorContentDisabled = ColorPacking.fromArgb(4283519578L)
    private val focusHighlight = ColorPacking.fromArgb(4281088345L)
    private val focusHighlightStrong = ColorPacking.fromArgb(4281549414L)
    private val tooltip = ColorPacking.fromArgb(4282006081L)
    private val tooltipContent = ColorPacking.fromArgb(4294638331L)
    private val toggleOff = ColorPacking.fromArgb(4283519578L)
    private val toggleOffHover = ColorPacking.fromArgb(4280129103L)
    private val toggleOffPressed = ColorPacking.fromArgb(4280059721L)
    private val checkboxDisabled = ColorPacking.fromArgb(4283519578L)
    /**
     * checkbox takes accent's literal, while checkboxDisabled takes the disabled-text literal.
     * checkboxColor and checkboxDisabledColor therefore differ here, whereas in DarkColorScheme
     * they are equal.
     */
    private val checkbox = ColorPacking.fromArgb(4280133719L)
    private val checkboxHover = ColorPacking.fromArgb(4280129103L)
    private val checkboxPressed = ColorPacking.fromArgb(4280059721L)
    private val toggleOn = ColorPacking.fromArgb(4280133719L)
    private val toggleOnHover = ColorPacking.fromArgb(4280129103L)
    private val toggleOnPressed = ColorPacking.fromArgb(4280059721L)
    override val progress = ColorPacking.fromArgb(4280133719L)
    /**
     * error differs from danger (4294926912) and from caution, so errorColor, dangerColor and
     * cautionColor return three separate values.
     */
    private val error = ColorPacking.fromArgb(4293282086L)
    private val clear = ColorPacking.fromInt(0)
    private val overlay = ColorPacking.fromArgb(2405326436L)

    /**
     * Each getter from here on re-reads its field on every access rather than storing a copy. The
     * set of names matches DarkColorScheme one for one, in the same order. Any getter added here
     * needs its own backing field above, or it needs to point at an existing val.
     */
    override val accentHoverColor get() = accentHover
    override val textBodyColor get() = textBody
    override val textMutedColor get() = textMuted
    override val onColorContentDisabledColor get() = onColorContentDisabled
    override val surfaceHighColor get() = surfaceHigh
    override val linkPressedColor get() = linkPressed
    override val focusHighlightColor get() = focusHighlight
    override val successContainerColor get() = successContainer
    override val toggleOffHoverColor get() = toggleOffHover
    override val accentBrightDisabledColor get() = accentBrightDisabled
    /**
     * clearColor and transparentColor read two fields, each built from fromInt(0).
     */
    override val clearColor get() = clear
    override val accentTextHoverColor get() = accentTextHover
    override val checkboxDisabledColor get() = checkboxDisabled
    override val textDisabledColor get() = textDisabled
    override val infoContainerColor get() = infoContainer
    override val accentDisabledColor get() = accentDisabled
    override val textPrimaryColor get() = textPrimary
    override val surfaceColor get() = surface
    override val accentBrightPressedColor get() = accentBrightPressed
    override val textInverseColor get() = textInverse
    override val surfaceRaisedColor get() = surfaceRaised
    override val errorColor get() = error
    override val tooltipColor get() = tooltip
    override val accentPressedColor get() = accentPressed
    override val cautionColor get() = caution
    override val surfaceHighVariantColor get() = surfaceHighVariant
    override val textSecondaryColor get() = textSecondary
    override val textTertiaryColor get() = textTertiary
    override val iconDisabledColor get() = iconDisabled
    override val warningDisabledColor get() = warningDisabled
    override val toggleOnColor get() = toggleOn
    override val infoContainerPressedColor get() = infoContainerPressed
    override val onColorContentSecondaryColor get() = onColorContentSecondary
    override val checkboxColor get() = checkbox
    override val accentTextColor get() = accentText
    override val positiveColor get() = positive
    override val toggleOffPressedColor get() = toggleOffPressed
    override val inverseSurfaceHoverColor get() = inverseSurfaceHover
    override val linkDisabledColor get() = linkDisabled
    override val neutralColor get() = neutral
    override val surfaceRaisedVariantColor get() = surfaceRaisedVariant
    override val selectedItemColor get() = selectedItem
    override val accentBrightColor get() = accentBright
    override val iconPrimaryColor get() = iconPrimary
    override val textPlaceholderColor get() = textPlaceholder
    override val linkFocusedColor get() = linkFocused
    override val onColorContentColor get() = onColorContent
    /**
     * backgroundColor reads the overridden background val, so the property and the getter cannot
     * diverge.
     */
    override val backgroundColor get() = background
    override val toggleOffColor get() = toggleOff
    override val linkColor get() = link
    override val toggleOnPressedColor get() = toggleOnPressed
    override val transparentColor get() = transparent
    override val dangerColor get() = danger
    override val outlineColor get() = outline
    override val onWarningColor get() = onWarning
    override val accentColor get() = accent
    override val warningContainerColor get() = warningContainer
    override val accentIconColor get() = accentIcon
    override val textHintColor get() = textHint
    /**
     * dividerColor returns the overridden divider val, whose literal 4282795854 is also used by
     * surfaceHighest.
     */
    override val dividerColor get() = divider
}
