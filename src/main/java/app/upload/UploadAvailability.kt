/*
 * Three availability states: available, or limited by file count or size.
 */
package app.upload

enum class UploadAvailability {
    AVAILABLE,
    MAX_COUNT,
    MAX_SIZE;
}
