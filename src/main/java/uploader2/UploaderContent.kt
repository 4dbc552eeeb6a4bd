/*
 * Stateless Compose layout for an upload field. It draws a title, a drop area, a hint and an
 * optional file list, all read from UploaderUiState. Every user action becomes an UploaderEvent
 * passed to onTriggerEvent, so the caller owns state changes.
 */
package uploader2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.upload.ui.UploaderStrings
import androidx.compose.material3.Text
import theme.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import uploader3.DragAndDrop
import uploader3.FilesBlock

@Composable
internal fun UploaderContent(
    state: UploaderUiState,
    onTriggerEvent: (UploaderEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The upload title gets a space and the optional label appended only when isUploadOptional
        // is true.
        val title = buildAnnotatedString {
            append(stringResource(UploaderStrings.uploadTitle))
            if(state.isUploadOptional) {
                append(" ")
                append(stringResource(UploaderStrings.optionalLabel))
            }
        }
        Text(
            text = title,
            modifier = Modifier.padding(bottom = Spacing.textSpacing),
            color = ThemeAccess.colors.textPrimary,
            style = TextStyles.mobileTextMediumNormal()
        )
        // Its text and error look come from dragAndDropState, and a click emits OnUploaderClick.
        DragAndDrop(
            state = state.dragAndDropState,
            onUploaderClick = { onTriggerEvent(UploaderEvent.OnUploaderClick) }
        )
        // The hint resource comes from hintText, and its color switches to the error color
        // whenever hasError is true.
        Text(
            text = stringResource(state.hintText),
            modifier = Modifier.padding(top = Spacing.textSpacing),
            color = if (state.hasError) ThemeAccess.colors.textError else ThemeAccess.colors.textPrimary,
            style = TextStyles.componentsMobileInputHintMediumDefault()
        )
        // With no files, the whole file block and its top spacing are left out.
        if (state.files.isNotEmpty()) {
            // Tapping a file emits OnReloadFile for it, while delete emits OnDeleteFile.
            FilesBlock(
                files = state.files,
                modifier = Modifier.padding(top = Spacing.sectionSpacer),
                onDeleteClick = { onTriggerEvent(UploaderEvent.OnDeleteFile(it)) },
                onFileClick = { onTriggerEvent(UploaderEvent.OnReloadFile(it)) }
            )
        }

    }
}
