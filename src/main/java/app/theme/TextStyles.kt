/*
 * Defines the app's Compose typography as one object of factory functions. Each function builds a
 * new TextStyle from a font size, a line height and a single-font family loaded from one of three
 * ViewIds resources. Nothing is shared or cached: every call, including each read of the two alias
 * properties, constructs a fresh style. All styles switch off Android font padding, so the
 * declared line height alone sets each line's vertical space. The functions are marked composable,
 * so they can be called only from composable code.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.res.values.ViewIds

/**
 * The suppression silences the static-analysis rule that flags numeric literals, because every
 * style here is spelled out as literal sp values.
 */
@Suppress("MagicNumber")
object TextStyles {

    /** Body text: the medium normal style. */
    val body: TextStyle @Composable get() = mobileTextMediumNormal()
    /** Medium strong title: the H3 headline style. */
    val titleMediumStrong: TextStyle @Composable get() = mobileHeadlineH3Default()

    /**
     * No fontWeight is set anywhere in this object, so a single Font defaults to normal weight.
     * The Bold and Normal variants differ only in which ViewIds resource they load, here
     * subtitleViewId against iconViewId in the next function.
     */
    @Composable
    fun mobileTextSmallBold(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Matches mobileTextMediumNormal field for field (14sp on 20sp, iconViewId), so the body alias
     * renders the same as this style. Edit both functions if the two must stay in step.
     */
    @Composable
    fun mobileTextSmallNormal(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Button styles all load subtitleViewId and scale the size from 14 to 18sp. The large and
     * medium buttons share a 24sp line, so the large button keeps only 6sp of leading.
     */
    @Composable
    fun componentsMobileButtonLargeDefault(): TextStyle = TextStyle(
        lineHeight = 24.sp,
        fontSize = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileButtonMediumDefault(): TextStyle = TextStyle(
        lineHeight = 24.sp,
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The 16sp line over 14sp text leaves just 2sp of leading. Because font padding is off, tall
     * glyphs have little room inside that line.
     */
    @Composable
    fun componentsMobileButtonSmallDefault(): TextStyle = TextStyle(
        lineHeight = 16.sp,
        fontSize = 14.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Same values as componentsMobileInputHintLargeDefault, componentsMobileInputHintMediumDefault
     * and mobileTextCaptionNormal: 12sp on an 18sp line with iconViewId.
     */
    @Composable
    fun componentsMobileCellDropDescriptionMediumDefault(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileCellDropTextMediumDefault(): TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)

    )

    /**
     * Unlike the other 12sp styles, which use an 18sp line, this description uses a tighter 16sp
     * line.
     */
    @Composable
    fun componentsMobileInformationCardDescriptionMediumDefault(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The headline pairs with the description above. Both use a 4sp gap between size and line, but
     * the headline loads subtitleViewId where the description loads iconViewId.
     */
    @Composable
    fun componentsMobileInformationCardHeadlineMediumDefault(): TextStyle = TextStyle(
        lineHeight = 20.sp,
        fontSize = 14.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Only the argument order differs from the medium hint. The resulting TextStyle has equal
     * values, because TextStyle compares by its properties.
     */
    @Composable
    fun componentsMobileInputHintLargeDefault(): TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileInputHintMediumDefault(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileInputLabelMediumDefault(): TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        lineHeight = 20.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The 32sp line over 18sp text adds 14sp of height, the largest gap in this object.
     * componentsMobilePlaceholderLargeDefault repeats these exact values, so placeholder and typed
     * text line up in the same field.
     */
    @Composable
    fun componentsMobileInputTextLargeDefault(): TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileInputTextMediumDefault(): TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobilePlaceholderLargeDefault(): TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Tag styles use subtitleViewId. The picker trades the label's 12sp on 18sp for larger 14sp
     * text on a shorter 16sp line.
     */
    @Composable
    fun componentsMobileTagLabelMediumDefault(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun componentsMobileTagPickerSmallDefault(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Headlines H1 to H4 are the only styles that load titleViewId. Each level drops the size by
     * 2sp, from 20 to 14sp, while the line steps 26, 24, 24, 20sp.
     */
    @Composable
    fun mobileHeadlineH1Default(): TextStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 26.sp,
        fontFamily = FontFamily(
            Font(ViewIds.titleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun mobileHeadlineH2Default(): TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(ViewIds.titleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The titleMediumStrong alias reads this function. The same 16sp size and 24sp line also
     * appear in mobileTextLargeBold, which differs only in loading subtitleViewId.
     */
    @Composable
    fun mobileHeadlineH3Default(): TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(ViewIds.titleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun mobileHeadlineH4Default(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(ViewIds.titleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun mobileTextCaptionBold(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun mobileTextCaptionNormal(): TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * At 10sp this is the smallest size in the object, yet it keeps a 16sp line, so each line
     * carries 6sp of leading.
     */
    @Composable
    fun mobileTextDescriptionNormal(): TextStyle = TextStyle(
        fontSize = 10.sp,
        lineHeight = 16.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The mobileText family runs Description 10, Caption 12, Small and Medium 14, and Large 16sp.
     * Each size has a Bold variant on subtitleViewId and a Normal variant on iconViewId, except
     * Description, which has only a Normal variant.
     */
    @Composable
    fun mobileTextLargeBold(): TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    @Composable
    fun mobileTextLargeNormal(): TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * Matches mobileTextSmallBold field for field, 14sp on a 20sp line with subtitleViewId.
     */
    @Composable
    fun mobileTextMediumBold(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(ViewIds.subtitleViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )

    /**
     * The body getter calls this function on every read. Changing these values therefore also
     * changes every use of body.
     */
    @Composable
    fun mobileTextMediumNormal(): TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        fontFamily = FontFamily(
            Font(ViewIds.iconViewId)
        ),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}
