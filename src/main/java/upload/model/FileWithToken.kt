/*
 * Links one uploader's file descriptor to a token string, as an UploadItem.
 */
package upload.model

import app.upload.FileDescriptor
import talderex.UploadItem

class FileWithToken(
  val uploaderId: Int,
  val file: FileDescriptor,
  val token: String,
) : UploadItem
