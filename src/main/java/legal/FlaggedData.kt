/*
 * Serializable wrapper pairing a payload with whether it came from a popup.
 */
package legal

import java.io.Serializable

internal class FlaggedData<T : Serializable> constructor(val isFromPopup: Boolean, val data: T) : Serializable
