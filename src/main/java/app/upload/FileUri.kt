package app.upload

/** Location of a local file picked for upload. */
@JvmInline
value class FileUri(val value: String)
