package refund.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import theme.ThemeAccess

/**
 * The refund terms: the refund amount when known (labelled as the refund screen labels it), and the rule text as a link that reports a tap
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
            Text(text = stringResource(ru.zenvinex.refund.ui.R.string.refundedTotalFormat, it.toString()), color = ThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumNormal())
        }
        Text(
            text = ruleText,
            modifier = Modifier.clickable(onClick = onRuleLinkClick),
            color = ThemeAccess.colors.linkText,
            style = TextStyles.mobileTextMediumNormal(),
        )
    }
}
