package app.update

/** Whether a downloaded app update is ready to install. */
interface DownloadStatus {
    fun isDownloaded(): Boolean
}
