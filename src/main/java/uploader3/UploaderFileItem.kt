/*
 * Draws one row of an upload list for a file that is uploading, uploaded or failed.
 * UploaderFileItem stacks a full-width background, a progress bar while uploading, and a row with
 * a state icon, the file name, a hint and action icons. The private helpers each turn the state
 * into one visual value: background, hint text, icon resource or colour. Close and retry taps pass
 * the same state object back to the caller, which decides what happens to the upload.
 */
package uploader3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import designsystem.AppTheme
import iconholder.AppIcons
import app.icons.CheckCircleOutlined24
import app.icons.CrossCircleOutlined24
import app.icons.CrossOutlined16
import app.icons.DocumentUploadOutlined24
import app.icons.RetryRightOutlined16
import app.theme.Spacing
import app.theme.TextStyles
import app.upload.ErrorFile as ErrorUploadFile
import app.upload.UploadError
import app.upload.UploadFile
import app.upload.UploadedFile
import app.upload.UploadingFile
import uploader2.stringRes
import app.upload.ui.UploaderStrings

/**
 * When onRetry is null, no retry icon is drawn, even for a failed upload.
 */
@Composable
fun UploaderFileItem(
    state: UploadFile,
    onClose: (UploadFile) -> Unit,
    onRetry: ((UploadFile) -> Unit)? = null
) {
    // Retry is offered only for the UPLOAD_ERROR kind; an ErrorUploadFile with any other error
    // still shows its hint and the close icon.
    val isError = state is ErrorUploadFile && state.error == UploadError.UPLOAD_ERROR
    val textColor = getTextColor(state)

    // Box draws its children in order, so the background and progress bar sit underneath the
    // content row.
    Box(contentAlignment = Alignment.CenterStart) {
        Box(modifier = Modifier.background(getBackground(state))
                               .fillMaxWidth()
                               .height(Spacing.space48))
        if (state is UploadingFile) {
            // No progress value is passed, so the bar animates without end instead of showing a
            // percentage.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth()
                                   .height(Spacing.space48),
                color = AppTheme.colors.progress,
                backgroundColor = AppTheme.colors.surfaceHighlight
            )
        }

        Row(modifier = Modifier.padding(horizontal = Spacing.medium),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(getIcon(state)), null,
                modifier = Modifier.padding(end = Spacing.medium),
                tint = textColor)
            // The width left after the state icon is split 70/30 between text and actions, so 200
            // units left gives 140 and 60; a long name is cut to one line with an ellipsis.
            Column(modifier = Modifier.weight(0.7f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = state.name,
                    style = TextStyles.componentsMobileInputTextMediumDefault(),
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(bottom = Spacing.small, end = Spacing.medium)
                )
                Text(
                    text = getHint(state),
                    style = TextStyles.mobileTextCaptionNormal(),
                    color = textColor,
                    modifier = Modifier.padding(bottom = Spacing.small)
                )
            }
            Row(modifier = Modifier.weight(0.3f),
                horizontalArrangement = Arrangement.End) {
                if (isError && onRetry != null) {
                    Icon(painter = painterResource(AppIcons.RetryRightOutlined16), null,
                        modifier = Modifier.padding(end = Spacing.medium)
                                           .clickable { onRetry(state) },
                        tint = AppTheme.colors.iconSecondary)
                }
                // The close icon is shown in every state, including while uploading.
                Icon(
                    painter = painterResource(AppIcons.CrossOutlined16),
                    contentDescription = null,
                    modifier = Modifier
                                       .clickable { onClose(state) },
                    tint = AppTheme.colors.iconSecondary)
            }
        }
    }
}

@Composable
private fun getBackground(state: UploadFile): Color {
    // Uploading rows use the same colour as the progress track.
    return when (state) {
        is UploadingFile -> AppTheme.colors.surfaceHighlight
        else -> AppTheme.colors.surface
    }
}

@Composable
private fun getHint(state: UploadFile): String {
    // These when expressions have no else branch, so a new UploadFile subtype must be handled
    // here, in getIcon and in getTextColor before the code compiles.
    return when (state) {
        is UploadedFile -> stringResource(UploaderStrings.uploadedHint)
        is UploadingFile -> stringResource(UploaderStrings.uploadingHint)
        is ErrorUploadFile -> stringResource(state.error.stringRes)
    }
}

/**
 * Returns only a drawable id, which painterResource turns into a painter at the call site.
 */
private fun getIcon(state: UploadFile): Int = when (state) {
    is UploadedFile -> AppIcons.CheckCircleOutlined24
    is UploadingFile -> AppIcons.DocumentUploadOutlined24
    is ErrorUploadFile -> AppIcons.CrossCircleOutlined24
}

/**
 * The same colour tints the state icon and the hint line.
 */
@Composable
private fun getTextColor(state: UploadFile): Color = when (state) {
    is UploadedFile -> AppTheme.colors.textSuccess
    is UploadingFile -> AppTheme.colors.textPrimary
    is ErrorUploadFile -> AppTheme.colors.textError
}
