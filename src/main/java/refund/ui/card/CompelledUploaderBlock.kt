/*
 * Draws the refund card's compelled-upload block: a warning-tinted notice with a title, a
 * description and an optional link, followed by the uploader. The caller owns all state. The link
 * tap and the uploader events are only forwarded through the given callbacks, so the block holds
 * nothing besides the remembered click handler.
 */
package refund.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.designsystem.ThemeAccess
import app.iconpack.AppIcons
import app.icons.ExclamationCircleFilled24
import app.theme.Spacing
import app.theme.TextStyles
import strings.RefundStrings
import uploader2.UploaderContent
import uploader2.UploaderEvent
import uploader2.UploaderUiState

/**
 * Ties the link span to the click lookup. Building and lookup must use the same tag, or taps find
 * no annotation.
 */
private const val TAG_COMPELLED_DOCS_LINK = "compelled_docs_link"

@Composable
internal fun CompelledUploaderBlock(
    taldeRex: UploaderUiState,
    showCompelledLink: Boolean,
    onCompelledLinkClick: () -> Unit,
    onUploaderTriggerEvent: (UploaderEvent) -> Unit,
) {

    // The top padding separates the block from the content above it, and the Column stacks the
    // notice card over the uploader.
    Column(modifier = Modifier.padding(top = Spacing.medium)) {
        // Modifier order matters here. The background is applied before the width and the inner
        // padding, so the rounded card fills the full width and the padding stays inside the
        // coloured area.
        Row(
            modifier = Modifier
                .background(
                    color = ThemeAccess.colors.cardBackground(),
                    shape = RoundedCornerShape(Spacing.cornerRadius),
                )
                .fillMaxWidth()
                .padding(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(painter = painterResource(AppIcons.ExclamationCircleFilled24),
                contentDescription = null,
                tint = ThemeAccess.colors.iconWarning,
            )
            Column {
                Text(text = stringResource(RefundStrings.compelledUploadTitle),
                    color = ThemeAccess.colors.textPrimary(),
                    style = TextStyles.mobileHeadlineH4Default(),
                    modifier = Modifier.padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.medium),
                )
                Text(text = stringResource(RefundStrings.compelledUploadDescription),
                    color = ThemeAccess.colors.textSecondary(),
                    style = TextStyles.mobileTextDescriptionNormal(),
                    modifier = Modifier.padding(horizontal = Spacing.medium),
                )

                // When this is false, only the title and description are shown, and the link
                // callback can never fire.
                if (showCompelledLink) {
                    val linkText = buildAnnotatedString {
                        // The annotation covers exactly the link text appended before pop(), so
                        // every character of this string is clickable.
                        pushStringAnnotation(TAG_COMPELLED_DOCS_LINK, "")
                        withStyle(SpanStyle(color = ThemeAccess.colors.textLink())) {
                            append(stringResource(RefundStrings.compelledDocsLink))
                        }
                        pop()
                    }


                    ClickableText(
                        text = linkText,
                        style = TextStyles.mobileTextDescriptionNormal(),
                        modifier = Modifier.padding(horizontal = Spacing.medium),
                        onClick = remember(linkText, onCompelledLinkClick) {
                            { offset ->
                                // Only taps on the annotated link span trigger the callback
                                linkText
                                    .getStringAnnotations(TAG_COMPELLED_DOCS_LINK, offset, offset)
                                    .firstOrNull()?.let {
                                        // firstOrNull yields null for offsets that have no tagged
                                        // annotation, so the callback runs at most once per tap.
                                        onCompelledLinkClick()
                                    }
                            }
                        }
                    )
                }
            }
        }
        // The uploader receives the state unchanged and reports its events straight to the caller,
        // so uploads are handled outside this block.
        UploaderContent(
            state = taldeRex,
            onTriggerEvent = onUploaderTriggerEvent,
            modifier = Modifier.padding(top = Spacing.large, bottom = Spacing.small),
        )
    }
}
