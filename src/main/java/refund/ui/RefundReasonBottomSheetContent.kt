/*
 * Draws a column of refund reasons in which one row at a time is highlighted and marked with a
 * check icon. Each tap updates the local selection and then reports the tapped reason to the
 * caller.
 */
package refund.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.refund2.RefundReasonItem
import app.refund.model.RefundReason
import refund.state.stringRes
import app.icons.CheckOutlined16
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import app.common.holder.SharedHolder
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
internal fun RefundReasonBottomSheetContent(
    reasons: List<RefundReasonItem>,
    onClick: (reason: RefundReason?) -> Unit
) {
    // Selection starts at the first item flagged isSelected, or null if none is flagged. Because
    // remember has no key, later changes to the flags in reasons do not reset it.
    var selected by remember { mutableStateOf(reasons.firstOrNull { it.isSelected }?.reason) }

    Column(
        modifier = Modifier.navigationBarsPadding()
    ) {
        reasons.forEach { reason ->
            val backgroundColor =
                if (selected == reason.reason) {
                    KpbThemeAccess.colors.selectedItemBackground
                } else {
                    KpbThemeAccess.colors.background
                }
            Row(
                Modifier
                    .background(backgroundColor)
                    .fillMaxWidth()
                    .clickable {
                        // The local selection changes first, so the highlight moves at once. The
                        // callback then receives the tapped reason, which is never null here even
                        // though the parameter type allows null.
                        selected = reason.reason
                        onClick(selected)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = reason.reason.stringRes()),
                    color = KpbThemeAccess.colors.textPrimary,
                    style = TextStyles.body,
                    modifier = Modifier.padding(Spacing.contentPadding).weight(1f)
                )
                // Only the selected row draws the check icon, tinted with the accent colour.
                if (selected == reason.reason)
                    Icon(
                        SharedHolder.CheckOutlined16,
                        null,
                        modifier = Modifier.padding(horizontal = Spacing.iconPadding),
                        tint = KpbThemeAccess.colors.accent
                    )
            }
        }
    }
}
