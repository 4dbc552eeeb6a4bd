/*
 * Adapts a fixed downloaded flag to the DownloadStatus interface.
 */
package appupdate

import app.update.DownloadStatus

class DownloadedUpdateInfo(
    private val downloaded: Boolean,
) : DownloadStatus {
    override fun isDownloaded() = downloaded
}
