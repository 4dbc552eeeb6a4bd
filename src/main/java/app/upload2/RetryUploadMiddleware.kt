/*
 * Turns an UploadFileRequest whose file is an ErrorFile with UPLOAD_ERROR into a new
 * FileUploadRequest with the current limits, dispatched from the root; the failing action is not
 * passed on. All other actions go straight to nextDispatcher.
 */
package app.upload2

import store.middleware.Middleware
import core.result.Deferred
import upload.model.FileUploadRequest
import upload.model.UploadFileRequest
import app.upload.ErrorFile
import app.upload.FileDescriptor
import app.upload.UploadError
import talderex.FileStorageState
import talderex.UploadItem

class RetryUploadMiddleware(
    private val getLimitsUseCase: UploadConfig,
) : Middleware<Deferred<FileStorageState>, UploadItem>() {

    override fun dispatchWithState(
        getState: () -> Deferred<FileStorageState>,
        rootDispatcher: (UploadItem) -> Unit,
        nextDispatcher: (UploadItem) -> Unit,
        action: UploadItem,
    ) {
        if (!isUploadErrorAction(action)) {
            nextDispatcher.invoke(action)
            return
        }

        val limits = getLimitsUseCase.limits
        // The cast holds because isUploadErrorAction is true only for UploadFileRequest.
        val fileAction = action as UploadFileRequest

        val uploaderId = fileAction.uploaderId
        val file = fileAction.file

        // Copying name, size, MIME type and uri into a new FileDescriptor leaves the ErrorFile
        // type and its error behind.
        val fileDescriptor = FileDescriptor(
            name = file.name,
            size = file.size,
            mimeType = file.mimeType,
            uri = file.uri,
        )

        rootDispatcher.invoke(
            FileUploadRequest(
                uploaderId = uploaderId,
                file = fileDescriptor,
                limits = limits,
            )
        )
    }

    /**
     * Files with any other error, or files that are not an ErrorFile, return false, so the action
     * passes through unchanged.
     */
    private fun isUploadErrorAction(action: UploadItem): Boolean {
        val isUploadRequest = action is UploadFileRequest
        if (isUploadRequest.not()) {
            return false
        }
        // The && short-circuits, so file is read as an ErrorFile only once the type check passes.
        val isError = action.file is ErrorFile
                && action.file.error == UploadError.UPLOAD_ERROR

        return isError
    }
}
