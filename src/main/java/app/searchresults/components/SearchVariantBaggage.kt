/*
 * Renders one baggage line of a search variant: an icon, a small gap and a bold caption. The
 * baggage image kind selects an icon source and a tint; the source is either a shared vector or a
 * drawable resource, and BaggageIcon draws whichever one is present. The caption can recolor a
 * trailing range of its text through offsets counted from its end.
 */
package app.searchresults.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.common.holder.SharedHolder
import app.designsystem.ThemeAccess
import app.icons.getAmountOutlined16
import app.icons.CheckOutlined16
import app.icons.CrossOutlined16
import app.resources5.Drawables
import app.search.ui.BaggageUiData
import app.theme.Spacing
import app.theme.TextStyles
import text.asComposableText

/**
 * Painter wins over resid, and with both null nothing is drawn. The resource icon keeps the 16dp
 * size but gets 2dp inner padding.
 */
@Composable
private fun BaggageIcon(painter: Painter?, resid: Int?, tint: Color) {
    if (painter != null) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tint,
        )
    } else if (resid != null) {
        Icon(
            painter = painterResource(resid),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(2.dp),
            tint = tint,
        )
    }
}

@Composable
fun SearchVariantBaggageData(
    baggageData: BaggageUiData,
    modifier: Modifier = Modifier,
) {
    // Only CHECK_OK, PRICE and CROSS give a vector here; NO_INFO falls to null.
    val painterResource = when (baggageData.baggageImage) {
        BaggageUiData.BaggageImage.CHECK_OK -> SharedHolder.CheckOutlined16
        BaggageUiData.BaggageImage.PRICE -> SharedHolder.getAmountOutlined16()
        BaggageUiData.BaggageImage.CROSS -> SharedHolder.CrossOutlined16
        else -> null
    }

    // NO_INFO is the one kind drawn from a resource, so each kind has exactly one non-null source.
    val resId = when (baggageData.baggageImage) {
        BaggageUiData.BaggageImage.NO_INFO -> Drawables.noInfo
        else -> null
    }

    // This when has no else branch, so it must cover every kind, unlike the two above, which yield
    // null for unlisted ones.
    val iconTint = when (baggageData.baggageImage) {
        BaggageUiData.BaggageImage.CHECK_OK -> ThemeAccess.colors.positive
        BaggageUiData.BaggageImage.PRICE,
        BaggageUiData.BaggageImage.NO_INFO,
        -> ThemeAccess.colors.secondary
        BaggageUiData.BaggageImage.CROSS -> ThemeAccess.colors.negative
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The vector is wrapped in a remembered painter; when there is none, BaggageIcon falls
        // back to resId.
        BaggageIcon(
            painter = painterResource?.let { rememberVectorPainter(it) },
            resid = resId,
            tint = iconTint,
        )

        Spacer(
            modifier = Modifier.width(Spacing.small)
        )

        Text(
            text = buildAnnotatedString {
                append(baggageData.baggageText.asComposableText())

                // Offsets count back from the end of the appended text: with length 20,
                // startIndexOffset 5 and endIndexOffset 0, the span covers indices 15 to 20.
                baggageData.spannableParams?.let { spannableParams ->
                    addStyle(
                        style = SpanStyle(
                            color = colorResource(spannableParams.color)
                        ),
                        start = this.length - spannableParams.startIndexOffset,
                        end = this.length - spannableParams.endIndexOffset
                    )
                }
            },
            color = ThemeAccess.colors.negative,
            style = TextStyles.mobileTextCaptionBold(),
        )
    }
}
