package refund.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.TextStyles
import theme.ThemeAccess

/**
 * The refund terms: the refund amount when known, and the rule text as a link that reports a tap
 * through onRuleLinkClick.
 */
@Composable
fun RefundTermsBlock(
    refundAmount: Long?,
    ruleText: String,
    onRuleLinkClick: () -> Unit,
) {
    Column {
        refundAmount?.let {
            Text(text = it.toString(), color = ThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumNormal())
        }
        Text(
            text = ruleText,
            modifier = Modifier.clickable(onClick = onRuleLinkClick),
            color = ThemeAccess.colors.linkText,
            style = TextStyles.mobileTextMediumNormal(),
        )
    }
}
