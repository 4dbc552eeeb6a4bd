/*
 * Shows a centered error or empty state: an image, a title and a description in a column, plus an
 * optional primary button. The button appears only when buttonText is non-null, and it calls
 * onClick if one is given. Both texts are center-aligned so multi-line messages stay balanced
 * under the image.
 */
package app.searchresults.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.ThemeAccess
import app.designsystem.button.ButtonDefaultPrimarySmall as PrimarySmallButton
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun ErrorImageContainer(
    title: String,
    description: String,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null
) {
    // fillMaxSize together with Center arrangement places the whole group in the middle of the
    // available space. The horizontal padding keeps long text off the screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Spacing.padding16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            imageVector = imageVector,
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(Spacing.space24))
        Text(
            text = title,
            color = ThemeAccess.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = TextStyles.mobileHeadlineH2Default()
        )
        Spacer(modifier = Modifier.height(Spacing.space16))
        Text(
            text = description,
            color = ThemeAccess.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = TextStyles.mobileTextMediumNormal()
        )
        // The spacer sits inside this block, so when buttonText is null no trailing gap is added
        // under the description. If onClick is null, the button still appears but a tap does
        // nothing.
        buttonText?.let {
            Spacer(modifier = Modifier.height(Spacing.space8))
            PrimarySmallButton(
                text = AnnotatedString(buttonText),
                onClick = { onClick?.invoke() }
            )
        }
    }
}
