/*
 * Checks each file of a FileBatch against the upload limits and the uploader's state. For each
 * file it dispatches either a FileUploadFailure with the reason or a FileUploadRequest through
 * rootDispatcher. The batch itself is not passed to nextDispatcher, while every other action is.
 * Files whose uploaderId has no entry in the state produce no action.
 */
package app.upload2

import store.middleware.Middleware
import core.result.Deferred
import upload.model.FileBatch
import upload.model.FileUploadFailure
import upload.model.FileUploadRequest
import app.upload.FileDescriptor
import app.upload.UploadAvailability
import app.upload.UploadError
import app.upload.UploadLimits
import app.upload.TaldeRex
import talderex.FileStorageState
import talderex.UploadItem

class UploadLimitCheckMiddleware(
    private val getLimitsUseCase: UploadConfig,
) : Middleware<Deferred<FileStorageState>, UploadItem>() {

    override fun dispatchWithState(
        getState: () -> Deferred<FileStorageState>,
        rootDispatcher: (UploadItem) -> Unit,
        nextDispatcher: (UploadItem) -> Unit,
        action: UploadItem
    ) {
        val limits = getLimitsUseCase.limits
        if (action !is FileBatch) {
            nextDispatcher.invoke(action)
            return
        }

        action.files.forEach { file ->

            val uploaderId = action.uploaderId
            // State is fetched again for each file rather than once per batch.
            val taldeRex = getState.invoke().await().uploaderStates.get(uploaderId)

            if (taldeRex != null) {
                dispatchOutcome(
                    file = file,
                    limits = limits,
                    uploaderId = action.uploaderId,
                    state = taldeRex,
                    rootDispatcher = rootDispatcher,
                )
            }
        }
    }

    private fun dispatchOutcome(
        file: FileDescriptor,
        limits: UploadLimits,
        uploaderId: Int,
        state: TaldeRex,
        rootDispatcher: (UploadItem) -> Unit
    ) {
        val error = validateFile(file = file, state = state, limits = limits)
        val outcome = if (error != null) {
            FileUploadFailure(
                uploaderId = uploaderId,
                file = file,
                error = error,
            )
        } else {
            FileUploadRequest(
                uploaderId = uploaderId,
                file = file,
                limits = limits,
            )
        }

        rootDispatcher.invoke(outcome)
    }

    private fun validateFile(
        file: FileDescriptor,
        state: TaldeRex,
        limits: UploadLimits,
    ): UploadError? {
        // The first matching branch wins, so an unavailable uploader gives UPLOADER_MAX_SIZE
        // whatever the file. With an available uploader, a 30 MiB PNG gives MAX_SIZE, while a 1
        // MiB text/plain file gives UNAVAILABLE_MIME_TYPE.
        return when {
            state.uploadAvailability != UploadAvailability.AVAILABLE -> {
                UploadError.UPLOADER_MAX_SIZE
            }

            // The comparison is strictly greater, so a file of exactly maxFileSize passes.
            file.size > limits.maxFileSize -> UploadError.MAX_SIZE

            file.mimeType !in limits.availableMimeTypes -> UploadError.UNAVAILABLE_MIME_TYPE
            else -> null
        }
    }
}
