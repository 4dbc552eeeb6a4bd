/*
 * Wraps one UploadFile together with its uploader id as an UploadItem.
 */
package upload.model

import app.upload.UploadFile
import talderex.UploadItem

class UploadFileRequest(
  val uploaderId: Int,
  val file: UploadFile,
) : UploadItem
