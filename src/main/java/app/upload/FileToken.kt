package app.upload

/** Token the server returns for an uploaded file. */
@JvmInline
value class FileToken(val value: String)
