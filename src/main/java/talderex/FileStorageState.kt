/*
 * Read-only view of per-uploader states and the uploader that changed last.
 */
package talderex

import app.upload.TaldeRex

interface FileStorageState {
    val lastUpdatedUploader: Int?
    val uploaderStates: Map<Int, TaldeRex>
}
