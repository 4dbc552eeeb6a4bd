/*
 * Fetches FileAttachment values for an auth token and attachment id through an Observable.
 */
package app.account.api2

import ru.zenvinex.api.booking.model.FileAttachment

import io.reactivex.Observable

interface FileAttachmentService {

    fun getFileAttachments(
        authToken: String,
        fileAttachmentUuid: String
    ): Observable<FileAttachment>
}
