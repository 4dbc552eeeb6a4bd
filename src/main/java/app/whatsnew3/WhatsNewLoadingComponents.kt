/*
 * Shows the platform LoaderView inside Compose as the loading indicator.
 */
package app.whatsnew3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.Spacing
import ru.zenvinex.core.android.views.LoaderView

@Composable
fun showLoadingState(
    modifier: Modifier = Modifier,
) {
    // The factory builds the view; the padding is chained after the caller's modifier, so the
    // vertical space falls inside it.
    AndroidView(
        factory = { context -> LoaderView(context) },
        modifier =
            modifier
                .padding(top = Spacing.verticalPadding, bottom = Spacing.bottomPadding),
    )
}
