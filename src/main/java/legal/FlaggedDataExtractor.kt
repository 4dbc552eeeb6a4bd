/*
 * Returns the wrapped payload only when its popup flag equals needFromPopup. A null wrapper or a
 * flag that does not match gives null.
 */
package legal

import java.io.Serializable

internal object FlaggedDataExtractor {
    fun <T : Serializable> extract(data: FlaggedData<T>?, needFromPopup: Boolean): T? {
    data?.let {
        if (it.isFromPopup == needFromPopup) {
            return it.data
        }
    }

    return null
}
}
