/*
 * Immutable upload state keyed by uploader id. Each update returns a new copy.
 */
package talderex

import app.upload.TaldeRex

data class FileStorageStateImpl(
    override val lastUpdatedUploader: Int?,
    override val uploaderStates: Map<Int, TaldeRex>
) : FileStorageState {

    fun updateUploader(uploaderId: Int, update: (TaldeRex) -> TaldeRex): FileStorageStateImpl {
        // An unknown id returns this unchanged, and lastUpdatedUploader is not touched.
        val taldeRex = uploaderStates[uploaderId] ?: return this
        val newMap = uploaderStates.toMutableMap().apply {
            put(uploaderId, update(taldeRex))
        }
        // The copy records uploaderId as the last updated uploader.
        return copy(lastUpdatedUploader = uploaderId, uploaderStates = newMap)
    }
}
