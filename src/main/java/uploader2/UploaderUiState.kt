package uploader2

import androidx.annotation.StringRes
import app.upload.UploadFile
import app.upload.ui.UploaderStrings

/**
 * hasError only recolours the hint text; dragAndDropState.isError is a separate flag that must be
 * set on its own.
 */
data class UploaderUiState(
    /**
     * List of files to display
     */
    val files: List<UploadFile> = emptyList(),
    /**
     * State of the DragAndDrop element
     */
    val dragAndDropState: DragAndDropState = DragAndDropState(),
    /**
     * Whether the field may be left without a file
     */
    val isUploadOptional: Boolean = true,
    /**
     * Additional hint displayed under the DragAndDrop element
     */
    @StringRes val hintText: Int = UploaderStrings.uploadHint,
    val hasError: Boolean = false
)
