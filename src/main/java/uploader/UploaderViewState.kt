package uploader

import app.upload.TaldeRex

/**
 * Holds the store's TaldeRex as is, for the view layer.
 */
class UploaderViewState(
    val state: TaldeRex,
)
