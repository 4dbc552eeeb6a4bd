/*
 * Renders a static waiting screen for a refund flow: a headline and a description, both looked up
 * from string resource ids carried by RefundLoadingState, followed by a progress indicator. The
 * composable holds no state of its own and draws whatever the state object names, so changing the
 * text means changing the state, not this layout.
 */
package refund.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.designsystem.AppThemeAccess
import app.refund2.RefundLoadingState
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.Loader as ProgressLoader

/**
 * Expects state.title and state.description to be valid string resource ids, because
 * stringResource throws for an id it cannot find.
 */
@Composable
fun RefundLoading(state: RefundLoadingState) {
    // Children stack from the top and hug the start edge, and wrapContentHeight lets the column
    // measure to its children's height. The spinner overrides the start alignment with its own
    // align modifier so it sits centered.
    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.contentSpacing(), vertical = Spacing.screenVerticalPadding())
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(state.title),
            style = TextStyles.mobileHeadlineH1Default(),
            color = AppThemeAccess.current.textPrimary,
            modifier = Modifier.padding(bottom = Spacing.contentSpacing())
        )
        
        // Description
        Text(
            text = stringResource(state.description),
            style = TextStyles.mobileTextMediumNormal(),
            color = AppThemeAccess.current.textSecondary,
            modifier = Modifier.padding(bottom = Spacing.contentSpacing())
        )
        
        // Loading spinner
        ProgressLoader(
            modifier = Modifier
                .size(Spacing.loaderSize())
                .align(Alignment.CenterHorizontally)
                .alpha(1f),
            color = AppThemeAccess.current.textPrimary
        )
    }
}
