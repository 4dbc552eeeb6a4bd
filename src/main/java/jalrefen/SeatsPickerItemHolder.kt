/*
 * Payload carrying the newer SeatsPickerItem when layouts match.
 */
package jalrefen

import adapter.Payload

class SeatsPickerItemHolder(val item: SeatsPickerItem) : Payload
