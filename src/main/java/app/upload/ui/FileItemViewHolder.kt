/*
 * Renders one upload row and picks its look from the item's runtime type: uploading, uploaded or
 * failed. Each bind branch sets the name, progress bar, retry button, status text, text color,
 * icon and icon tint, so a recycled holder keeps nothing from another state's look. Remove and
 * retry clicks go to the lambdas passed to the constructor. The file-level constants at the end
 * supply the layout, colors and icons.
 */
package app.upload.ui

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.lists.ui.ItemViewHolder
import app.ui.colors.getColorCompat
import app.ui.colors.getColorStateListCompat
import app.upload.ErrorFile
import app.upload.UploadError
import app.upload.UploadFile
import app.upload.UploadedFile
import app.upload.UploadingFile
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.zenvinex.component_uploader.ui.databinding.ComponentUploaderItemFileBinding

internal class FileItemViewHolder(
    private val onRemove: (UploadFile) -> Unit,
    private val onRefresh: (UploadFile) -> Unit,
    parent: ViewGroup
) : ItemViewHolder<UploadFile>(parent, ItemLayoutId) {

    /**
     * Resolved through the viewbindingdelegate library from this holder's item view.
     */
    private val viewBinding: ComponentUploaderItemFileBinding by viewBinding(ComponentUploaderItemFileBinding::bind)

    override fun bindItem(item: UploadFile) {
        // Runs the base implementation before the binding for each subtype.
        super.bindItem(item)
        when (item) {
            is UploadingFile -> bindUploadingFile(item)
            is UploadedFile -> bindUploadedFile(item)
            is ErrorFile -> bindFailedFile(item)
        }
    }

    private fun bindFailedFile(file: ErrorFile) {
        viewBinding.nameView.text = file.name
        viewBinding.progressBar.isVisible = false
        viewBinding.cancelButton.setOnClickListener { onRemoveFailedClicked(file) }
        // Only a failed upload can be retried
        viewBinding.retryButton.isVisible = file.error == UploadError.UPLOAD_ERROR
        // The listener is attached only while retry is shown. A hidden button cannot be clicked,
        // so any listener left from an earlier bind has no effect.
        if (viewBinding.retryButton.isVisible) {
            viewBinding.retryButton.setOnClickListener { onRefreshClicked(file) }
        }
        viewBinding.sizeView.text = getStatusText(file.error)
        viewBinding.sizeView.setTextColor(viewBinding.sizeView.context.getColorCompat(ErrorColor))
        viewBinding.iconView.setImageResource(ErrorIcon)
        viewBinding.iconView.imageTintList =
            viewBinding.iconView.context.getColorStateListCompat(ErrorColor)
    }

    private fun bindUploadedFile(file: UploadedFile) {
        viewBinding.nameView.text = file.name
        viewBinding.progressBar.isVisible = false
        // Hidden explicitly because this holder may last have shown a failed row with retry
        // visible.
        viewBinding.retryButton.isVisible = false
        viewBinding.cancelButton.setOnClickListener { onRemoveUploadedClicked(file) }
        viewBinding.sizeView.text = itemView.context.getString(Strings.UPLOADED)
        viewBinding.sizeView.setTextColor(viewBinding.sizeView.context.getColorCompat(SuccessColor))
        viewBinding.iconView.setImageResource(SuccessIcon)
        viewBinding.iconView.imageTintList =
            viewBinding.iconView.context.getColorStateListCompat(SuccessColor)
    }

    private fun bindUploadingFile(file: UploadingFile) {
        viewBinding.nameView.text = file.name
        // Only the uploading state shows the progress bar; the other two branches hide it.
        viewBinding.progressBar.isVisible = true
        viewBinding.retryButton.isVisible = false
        viewBinding.cancelButton.setOnClickListener { onRemoveUploadingClicked(file) }
        viewBinding.sizeView.text = itemView.context.getString(Strings.UPLOADING)
        viewBinding.sizeView.setTextColor(viewBinding.sizeView.context.getColorCompat(ProgressColor))
        viewBinding.iconView.setImageResource(ProgressIcon)
        viewBinding.iconView.imageTintList =
            viewBinding.iconView.context.getColorStateListCompat(ProgressColor)
    }

    /**
     * These wrappers pass each state's file to the callbacks. Only an ErrorFile reaches onRefresh,
     * because retry exists only on failed rows.
     */
    private fun onRemoveFailedClicked(file: ErrorFile) {
        onRemove(file)
    }

    private fun onRefreshClicked(file: ErrorFile) {
        onRefresh(file)
    }

    private fun onRemoveUploadedClicked(file: UploadedFile) {
        onRemove(file)
    }

    private fun onRemoveUploadingClicked(file: UploadingFile) {
        onRemove(file)
    }

    /**
     * Because this when is an expression, it must cover every UploadError value. UPLOADER_MAX_SIZE
     * reuses the generic upload-error text, but it gets no retry button, because bindFailedFile
     * checks for UPLOAD_ERROR alone.
     */
    private fun getStatusText(status: UploadError): String = when (status) {
        UploadError.MAX_SIZE -> itemView.context.getString(Strings.MAX_SIZE)
        UploadError.UPLOAD_ERROR -> itemView.context.getString(Strings.UPLOAD_ERROR)
        UploadError.UNAVAILABLE_MIME_TYPE -> itemView.context.getString(Strings.UNAVAILABLE_MIME_TYPE)
        UploadError.UPLOADER_MAX_SIZE -> itemView.context.getString(Strings.UPLOAD_ERROR)
    }
}

/**
 * ItemLayoutId goes to the ItemViewHolder constructor. The color and icon values below keep each
 * state's text color, icon and tint matched.
 */
private val ItemLayoutId = ComponentUploaderLayoutIds.COMPONENT_UPLOADER_ITEM_FILE
private val ErrorColor = ItemColors.errorText
private val SuccessColor = ItemColors.readyText
private val ProgressColor = ItemColors.defaultHint
private val ErrorIcon = R.drawable.uploader_file_error
private val SuccessIcon = R.drawable.uploader_file_uploaded
private val ProgressIcon = R.drawable.uploader_file_uploading
