/*
 * Fetches one file attachment by posting the auth token and attachment UUID to a URL built from
 * the host config, then unwrapping the attachment. It implements FileAttachmentService on top of
 * the Retrofit FileAttachmentsApi.
 */
package ru.zenvinex.api_impl.file_attachments

import app.account.api2.FileAttachmentService

import net.selberex.HostConfig

import ru.zenvinex.api.booking.model.FileAttachment
import ru.zenvinex.api_impl.file_attachments.model.GetFileAttachmentsRequest
import ru.zenvinex.api_impl.tools.handleStatus

import io.reactivex.Observable

/**
 * Path passed to HostConfig.provideUrl to form the request URL.
 */
private const val ACCOUNT_FILE_ATTACHMENTS_PATH = "account/file_attachments/get.json"

internal class FileAttachmentsDataSourceImpl(
  private val networkService: FileAttachmentsApi,
  private val baseUrlProvider: HostConfig,
) : FileAttachmentService {

  override fun getFileAttachments(
    authToken: String,
    fileAttachmentUuid: String,
  ): Observable<FileAttachment> {
    return networkService.getFileAttachments(
      url = baseUrlProvider.provideUrl(ACCOUNT_FILE_ATTACHMENTS_PATH),
      request = GetFileAttachmentsRequest(
        authToken = authToken,
        fileAttachmentUuid = fileAttachmentUuid,
      ),
    )
      .handleStatus()
      .map { response -> response.data!!.fileAttachment }
  }
}
