/*
 * Applies upload actions to a ready FileStorageStateImpl and returns the result as a new Deferred.
 * dispatch chooses a handler by the action's type, and each handler maps over the ready state to
 * build a changed copy. Most handlers rebuild one uploader's file list through updateUploader and
 * replaceOrAppend, so a file keeps a single entry keyed by uri as it moves from uploading to
 * uploaded or error. Handlers that reset or remove an uploader edit a copy of uploaderStates
 * directly and set lastUpdatedUploader.
 */
package app.cart.state

import app.upload.ErrorFile as ErrorUploadFile
import app.upload.FileToken
import app.upload.UploadAvailability
import app.upload.UploadError
import app.upload.UploadFile
import app.upload.UploadedFile
import app.upload.TaldeRex
import app.upload.UploadingFile
import core.result.Deferred
import core.result.Deferred.Ready
import upload.model.FileUploadFailure
import upload.model.FileUploadRequest
import upload.model.FileUploadRetry
import upload.model.FileWithToken
import upload.model.UploadCancellation
import upload.model.UploadSession
import upload.model.UploaderFileWithLimits
import talderex.FileStorageStateImpl
import talderex.UploadItem

/**
 * Matches on uri, not equality, and replaces only the first match: with [a, b], a new b2 with b's
 * uri gives [a, b2], while a new c gives [a, b, c]. Duplicates are avoided only while every
 * insertion goes through here.
 */
private fun MutableList<UploadFile>.replaceOrAppend(item: UploadFile) {
    val index = indexOfFirst { it.uri == item.uri }
    when { index != -1 -> this[index] = item; else -> add(item) }
}

/**
 * Drops the uploader's whole state and clears lastUpdatedUploader. If the id is absent, the map
 * stays the same but lastUpdatedUploader is still nulled.
 */
internal fun Ready<FileStorageStateImpl>.removeEntry(action: UploadSession): Deferred<FileStorageStateImpl> {
    return map { state ->
        val uploaders = state.uploaderStates.toMutableMap()
        uploaders.remove(action.uploaderId)
        state.copy(lastUpdatedUploader = null, uploaderStates = uploaders)
    }
}

/**
 * Availability is computed after the insert. With maxFilesCount 3 and two files, a third uri makes
 * size 3 and gives MAX_COUNT, while re-sending a known uri keeps the size. Below the limit it
 * writes AVAILABLE even over a MAX_SIZE state.
 */
internal fun Ready<FileStorageStateImpl>.addUploading(action: FileUploadRequest): Deferred<FileStorageStateImpl> {
    return map { state ->
        val uploading = with(action.file) { UploadingFile(name, size, uri, mimeType) }
        state.updateUploader(action.uploaderId) { uploader ->
            val files = uploader.files.toMutableList().apply { replaceOrAppend(uploading) }
            val uploadAvailability =
                if (files.size >= action.limits.maxFilesCount) UploadAvailability.MAX_COUNT else UploadAvailability.AVAILABLE
            uploader.copy(files = files, uploadAvailability = uploadAvailability)
        }
    }
}

/**
 * Stores the file as an ErrorUploadFile with UPLOAD_ERROR. At or above the count limit the
 * previous availability is kept; below it, uploads become AVAILABLE.
 */
internal fun Ready<FileStorageStateImpl>.markUploadFailed(action: FileUploadRetry): Deferred<FileStorageStateImpl> {
    return map { state ->
        val error = with(action.file) {
            ErrorUploadFile(name, size, uri, mimeType, UploadError.UPLOAD_ERROR)
        }
        state.updateUploader(action.uploaderId) { uploader ->
            val files = uploader.files.toMutableList().apply { replaceOrAppend(error) }
            val uploadAvailability =
                if (files.size >= action.limits.maxFilesCount) uploader.uploadAvailability
                else UploadAvailability.AVAILABLE

            uploader.copy(files = files, uploadAvailability = uploadAvailability)
        }
    }
}

/**
 * Swaps the entry for an UploadedFile carrying the action's token, and leaves availability as it
 * was.
 */
internal fun Ready<FileStorageStateImpl>.addUploaded(action: FileWithToken): Deferred<FileStorageStateImpl> {
    return map { state ->
        val uploaded = with(action.file) {
            UploadedFile(name, size, uri, mimeType, FileToken(action.token))
        }
        state.updateUploader(action.uploaderId) { uploader ->
            val files = uploader.files.toMutableList().apply { replaceOrAppend(uploaded) }
            uploader.copy(files = files)
        }
    }
}

/**
 * Records the failure with the error the action carries, and leaves availability unchanged.
 */
internal fun Ready<FileStorageStateImpl>.addPending(action: FileUploadFailure): Deferred<FileStorageStateImpl> {
    return map { state ->
        val pending = with(action.file) {
            ErrorUploadFile(name, size, uri, mimeType, action.error)
        }
        state.updateUploader(action.uploaderId) { uploader ->
            val files = uploader.files.toMutableList().apply { replaceOrAppend(pending) }
            uploader.copy(files = files)
        }
    }
}

/**
 * Replaces any existing entry, or creates one, as an empty AVAILABLE uploader and records it as
 * lastUpdatedUploader.
 */
internal fun Ready<FileStorageStateImpl>.putAvailability(action: UploadCancellation): Deferred<FileStorageStateImpl> {
    return map { state ->
        val taldeRex =
            TaldeRex(files = emptyList(), uploadAvailability = UploadAvailability.AVAILABLE)
        val uploaders = state.uploaderStates.toMutableMap()
        uploaders[action.uploaderId] = taldeRex
        state.copy(lastUpdatedUploader = action.uploaderId, uploaderStates = uploaders)
    }
}

/**
 * remove matches by equality, so a file that is not in the list leaves the list unchanged, though
 * availability is still recomputed.
 */
internal fun Ready<FileStorageStateImpl>.removeItem(action: UploaderFileWithLimits): Deferred<FileStorageStateImpl> {
    return map { state ->
        state.updateUploader(action.uploaderId) { uploader ->
            val files = uploader.files.toMutableList().apply { remove(action.uploaderFile) }
            // Below the count limit uploads are allowed again; a size limit is lifted only when a non-error file was removed
            val uploadAvailability = when {
                // Example: maxFilesCount 3 and a full MAX_COUNT list of three; removing one leaves
                // 2, which is below 3, so the result is AVAILABLE.
                files.size < action.limits.maxFilesCount -> UploadAvailability.AVAILABLE
                uploader.uploadAvailability == UploadAvailability.MAX_SIZE
                        && action.uploaderFile is ErrorUploadFile == false -> UploadAvailability.AVAILABLE
                else -> uploader.uploadAvailability
            }

            uploader.copy(files = files, uploadAvailability = uploadAvailability)
        }
    }
}

/**
 * The first matching branch wins. An action of any other type returns this receiver, so the state
 * is unchanged.
 */
internal fun Ready<FileStorageStateImpl>.dispatch(action: UploadItem): Deferred<FileStorageStateImpl> {
    return when (action) {
        is UploadCancellation -> putAvailability(action)
        is UploadSession -> removeEntry(action)
        is FileUploadRequest -> addUploading(action)
        is FileUploadFailure -> addPending(action)
        is UploaderFileWithLimits -> removeItem(action)
        is FileWithToken -> addUploaded(action)
        is FileUploadRetry -> markUploadFailed(action)
        else -> this
    }
}
