/*
 * Holds the new selection flag when only a carriage's selected state changed.
 */
package app.carriage2

import adapter.Payload

data class SelectedWagonChangedPayload(val isSelected: Boolean) : Payload
