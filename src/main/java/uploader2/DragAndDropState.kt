package uploader2

import androidx.annotation.StringRes
import app.upload.ui.UploaderStrings

/*
 * Represents the state of the DragAndDrop element
 * @param text resource id of the text to display in the DragAndDrop element
 * @param isError whether the DragAndDrop element is shown in its error state
 */
 data class DragAndDropState(
    @StringRes val text: Int = UploaderStrings.uploadAvailable,
    val isError: Boolean = false,
)
