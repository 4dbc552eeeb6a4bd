/*
 * Retrofit interface for fetching a file attachment; callers supply the full URL, so no path is
 * fixed here.
 */
package ru.zenvinex.api_impl.file_attachments

import api.response.DataResponse

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

import ru.zenvinex.api_impl.file_attachments.model.FileAttachmentResponseData
import ru.zenvinex.api_impl.file_attachments.model.GetFileAttachmentsRequest

import io.reactivex.Observable

internal interface FileAttachmentsApi {

  /**
   * POSTs the request as the body to the given URL and emits the DataResponse wrapper.
   */
  @POST
  fun getFileAttachments(
    @Url url: String,
    @Body request: GetFileAttachmentsRequest,
  ): Observable<DataResponse<FileAttachmentResponseData>>
}
