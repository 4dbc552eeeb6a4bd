/*
 * Supplies one fixed set of packed colors for the ColorScheme contract, built once when the object
 * is first touched and never changed after that. Each entry is a numeric literal passed through
 * ColorPacking.fromArgb, or through fromInt when it fits an Int, and is held in a val. The
 * contract is met in two ways. Some colors override a property directly as a val, and the rest
 * stay private and are exposed through the Color-suffixed getters at the end of the object, which
 * read those fields on each call.
 */
package app.theme

import app.graphics.ColorPacking

/**
 * As a Kotlin object there is a single instance, and its property initializers run once, in
 * declaration order. The getters at the bottom do not depend on that order, because they read the
 * fields only when called, after initialization has finished.
 */
object DarkColorScheme : ColorScheme {

    /**
     * Every literal passed to fromArgb in this object is above Int.MAX_VALUE (2147483647); for
     * example 4279243284 needs the L suffix and a Long parameter. The entries that fit an Int go
     * through fromInt instead. background is reachable both as the overridden property and through
     * backgroundColor, so editing this line changes both.
     */
    override val background = ColorPacking.fromArgb(4279243284L)
    override val surface = ColorPacking.fromArgb(4280361766L)
    /**
     * surfaceRaised and surfaceRaisedVariant hold the same literal, as do surfaceHigh and
     * surfaceHighVariant. They are still separate fields behind separate getters, so editing one
     * line leaves its twin unchanged.
     */
    private val surfaceRaised = ColorPacking.fromArgb(4281217075L)
    private val surfaceRaisedVariant = ColorPacking.fromArgb(4281217075L)
    private val surfaceHigh = ColorPacking.fromArgb(4282006849L)
    private val surfaceHighVariant = ColorPacking.fromArgb(4282006849L)
    private val surfaceHighest = ColorPacking.fromArgb(4282796622L)
    private val outline = ColorPacking.fromArgb(4283586139L)
    /**
     * accentDisabled, accentBrightDisabled, warningDisabled and tooltip all repeat surfaceHigh's
     * literal 4282006849. The match is kept only by repeating the number, so a change to the
     * surface level does not carry over to these.
     */
    override val accentDisabled = ColorPacking.fromArgb(4282006849L)
    /**
     * accent, accentBright, accentIcon and toggleOn share 4293138249. accentHover and
     * toggleOnHover share 4291564865, and accentPressed and toggleOnPressed share 4290319163. The
     * toggle-on states follow the accent states here only because the numbers are repeated, not
     * because one field refers to another.
     */
    override val accent = ColorPacking.fromArgb(4293138249L)
    private val accentHover = ColorPacking.fromArgb(4291564865L)
    override val accentPressed = ColorPacking.fromArgb(4290319163L)
    private val accentBrightDisabled = ColorPacking.fromArgb(4282006849L)
    private val accentBright = ColorPacking.fromArgb(4293138249L)
    private val accentBrightHover = ColorPacking.fromArgb(4291564865L)
    private val accentBrightPressed = ColorPacking.fromArgb(4290319163L)
    override val warningDisabled = ColorPacking.fromArgb(4282006849L)
    private val warning = ColorPacking.fromArgb(4294930977L)
    private val warningHover = ColorPacking.fromArgb(4293292060L)
    private val warningPressed = ColorPacking.fromArgb(4292636184L)
    private val inverseSurface = ColorPacking.fromArgb(4293783795L)
    /**
     * inverseSurfaceHover is read by inverseSurfaceHoverColor, and its literal 4278197050 is also
     * used for focusHighlight further down. The two getters therefore return equal values until
     * one of the lines is changed.
     */
    private val inverseSurfaceHover = ColorPacking.fromArgb(4278197050L)
    private val inverseSurfacePressed = ColorPacking.fromArgb(4278198082L)
    private val inverseSurfaceSelected = ColorPacking.fromArgb(4278199373L)
    private val neutralDisabled = ColorPacking.fromArgb(4282006849L)
    override val neutral = ColorPacking.fromArgb(4281217075L)
    private val neutralHover = ColorPacking.fromArgb(4281875006L)
    private val neutralPressed = ColorPacking.fromArgb(4282335814L)
    private val containerDisabled = ColorPacking.fromArgb(4282006849L)
    private val successContainer = ColorPacking.fromArgb(4279058470L)
    private val successContainerHover = ColorPacking.fromArgb(4278858527L)
    private val successContainerPressed = ColorPacking.fromArgb(4278725402L)
    private val infoContainer = ColorPacking.fromArgb(4280894304L)
    private val infoContainerHover = ColorPacking.fromArgb(4280630358L)
    private val infoContainerPressed = ColorPacking.fromArgb(4280234567L)
    private val errorContainer = ColorPacking.fromArgb(4283904822L)
    private val errorContainerHover = ColorPacking.fromArgb(4283050803L)
    private val errorContainerPressed = ColorPacking.fromArgb(4282197034L)
    private val warningContainer = ColorPacking.fromArgb(4282918686L)
    private val warningContainerHover = ColorPacking.fromArgb(4282261785L)
    private val warningContainerPressed = ColorPacking.fromArgb(4281736470L)
    private val highlightContainer = ColorPacking.fromArgb(4278197107L)
    private val highlightContainerHover = ColorPacking.fromArgb(4278196326L)
    private val highlightContainerPressed = ColorPacking.fromArgb(4278195548L)
    private val accentContainer = ColorPacking.fromArgb(4279058470L)
    private val accentContainerHover = ColorPacking.fromArgb(4278858527L)
    private val accentContainerPressed = ColorPacking.fromArgb(4278725402L)
    /**
     * success and progress are both overridden directly and hold the same literal, 4279416150.
     * positive, further down, uses a different one.
     */
    override val success = ColorPacking.fromArgb(4279416150L)
    private val warningStrong = ColorPacking.fromArgb(4292241408L)
    private val selection = ColorPacking.fromArgb(4279915929L)
    override val divider = ColorPacking.fromArgb(4282796622L)
    private val dividerSubtle = ColorPacking.fromArgb(4282006849L)
    /**
     * transparent and clear are each built with fromInt(0) and returned by transparentColor and
     * clearColor. They are distinct fields that receive equal input.
     */
    override val transparent = ColorPacking.fromInt(0)
    private val scrim = ColorPacking.fromInt(1879055162)
    private val onAccent = ColorPacking.fromArgb(4279243284L)
    private val accentStrong = ColorPacking.fromArgb(4293138249L)
    private val onWarning = ColorPacking.fromArgb(4279243284L)
    /**
     * textSecondary, iconPrimary and textBody share 4291875799. textDisabled, iconDisabled,
     * textHint, textPlaceholder, textInverseDisabled, linkDisabled and onColorContentDisabled
     * share 4283520346. Each is exposed through its own property, so callers see equal values only
     * as long as every one of these lines is kept in step.
     */
    override val textPrimary = ColorPacking.fromArgb(4293454573L)
    override val textSecondary = ColorPacking.fromArgb(4291875799L)
    override val iconPrimary = ColorPacking.fromArgb(4291875799L)
    override val iconDisabled = ColorPacking.fromArgb(4283520346L)
    /**
     * Of the three selectedItem fields, only selectedItem is returned by a getter
     * (selectedItemColor). Its literal, 4294967295, is also the one given to onColorContent, which
     * onColorContentColor returns.
     */
    private val selectedItem = ColorPacking.fromArgb(4294967295L)
    private val selectedItemHover = ColorPacking.fromArgb(4294967295L)
    private val selectedItemPressed = ColorPacking.fromArgb(4294967295L)
    override val textDisabled = ColorPacking.fromArgb(4283520346L)
    private val textBody = ColorPacking.fromArgb(4291875799L)
    override val textHint = ColorPacking.fromArgb(4283520346L)
    override val textTertiary = ColorPacking.fromArgb(4290099904L)
    override val textPlaceholder = ColorPacking.fromArgb(4283520346L)
    private val textMuted = ColorPacking.fromArgb(4286678668L)
    private val borderDisabled = ColorPacking.fromArgb(4283520346L)
    /**
     * textInverse and onWarning reuse background's literal 4279243284. textInverseColor and
     * onWarningColor therefore return the same input that backgroundColor does.
     */
    override val textInverse = ColorPacking.fromArgb(4279243284L)
    override val textInverseDisabled = ColorPacking.fromArgb(4283520346L)
    private val textOnColor = ColorPacking.fromArgb(4294967295L)
    private val textOnColorDisabled = ColorPacking.fromArgb(4283520346L)
    private val accentText = ColorPacking.fromArgb(4293866338L)
    private val accentTextHover = ColorPacking.fromArgb(4293071430L)
    private val accentTextPressed = ColorPacking.fromArgb(4291235901L)
    private val accentTextDisabled = ColorPacking.fromArgb(4283520346L)
    private val accentIcon = ColorPacking.fromArgb(4293138249L)
    override val positive = ColorPacking.fromArgb(4279430509L)
    /**
     * link and linkFocused hold one literal, so linkColor and linkFocusedColor agree. linkPressed,
     * read by linkPressedColor, has its own value.
     */
    private val link = ColorPacking.fromArgb(4279204597L)
    private val linkFocused = ColorPacking.fromArgb(4279204597L)
    private val linkHover = ColorPacking.fromArgb(4278217702L)
    private val linkPressed = ColorPacking.fromArgb(4278214604L)
    private val linkDisabled = ColorPacking.fromArgb(4283520346L)
    /**
     * caution repeats warning's literal 4294930977, and cautionColor is how it is read.
     * dangerColor and errorColor return two further, distinct values.
     */
    private val caution = ColorPacking.fromArgb(4294930977L)
    private val danger = ColorPacking.fromArgb(4294930021L)
    private val onColorContent = ColorPacking.fromArgb(4294967295L)
    /**
     * 3221225471 is also above Int.MAX_VALUE, so it goes through fromArgb as a Long.
     * LightColorScheme uses the identical literal, so onColorContentSecondaryColor gets the same
     * input from both objects.
     */
    private val onColorContentSecondary = ColorPacking.fromArgb(3221225471L)
    private val onColorContentDisabled = ColorPacking.fromArgb(4283520346L)
    private val focusHighlight = ColorPacking.fromArgb(4278197050L)
    private val focusHighlightStrong = ColorPacking.fromArgb(4278199373L)
    private val tooltip = ColorPacking.fromArgb(4282006849L)
    private val tooltipContent = ColorPacking.fromArgb(4294375416L)
    /**
     * toggleOff, checkbox and checkboxDisabled all use outline's literal 4283586139. As a result,
     * checkboxColor and checkboxDisabledColor return equal values in this object, while
     * LightColorScheme gives them different ones.
     */
    private val toggleOff = ColorPacking.fromArgb(4283586139L)
    private val toggleOffHover = ColorPacking.fromArgb(4283257174L)
    private val toggleOffPressed = ColorPacking.fromArgb(4282664779L)
    private val checkboxDisabled = ColorPacking.fromArgb(4283586139L)
    private val checkbox = ColorPacking.fromArgb(4283586139L)
    private val checkboxHover = ColorPacking.fromArgb(4283257174L)
    private val checkboxPressed = ColorPacking.fromArgb(4282664779L)
    private val toggleOn = ColorPacking.fromArgb(4293138249L)
    private val toggleOnHover = ColorPacking.fromArgb(4291564865L)
    private val toggleOnPressed = ColorPacking.fromArgb(4290319163L)
    override val progress = ColorPacking.fromArgb(4279416150L)
    private val error = ColorPacking.fromArgb(4294922281L)
    private val clear = ColorPacking.fromInt(0)
    private val overlay = ColorPacking.fromInt(1879055162)

    /**
     * Each getter from here on re-reads a private or overridden field on every access instead of
     * keeping its own copy, so it always matches what that field was initialized to. The list is
     * not in any sorted order, so search by name before adding one. Colors overridden above as
     * vals, such as background and transparent, are also exposed here under a Color-suffixed name.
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
     * clearColor and transparentColor come from separate fields, each built from fromInt(0).
     * Changing one field does not affect the other getter.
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
    /**
     * surfaceRaisedColor and surfaceRaisedVariantColor read two different fields that hold the
     * same literal.
     */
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
    /**
     * neutral, read here, holds the same literal as surfaceRaised, 4281217075.
     */
    override val surfaceRaisedVariantColor get() = surfaceRaisedVariant
    override val selectedItemColor get() = selectedItem
    override val accentBrightColor get() = accentBright
    override val iconPrimaryColor get() = iconPrimary
    override val textPlaceholderColor get() = textPlaceholder
    override val linkFocusedColor get() = linkFocused
    override val onColorContentColor get() = onColorContent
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
     * dividerColor returns the overridden divider val, so the property and this getter cannot
     * disagree.
     */
    override val dividerColor get() = divider
}
