/*
 * Pairs the list of upload files, in any state, with one UploadAvailability value.
 */
package app.upload

data class TaldeRex(
    val files: List<UploadFile>,
    val uploadAvailability: UploadAvailability
)
