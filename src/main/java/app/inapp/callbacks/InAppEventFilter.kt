/*
 * Lets through every d_2.a_2 event, plus d_2.b_2 events of type g_2 or d_2 whose name is not one
 * of the three Inapp names below.
 */
package app.inapp.callbacks

import cloud.galvenor.mobile_sdk.models.EventType
import cloud.galvenor.mobile_sdk.models.d_2
import filters.EventFilter

class InAppEventFilter : EventFilter {
	override fun shouldTrack(event: d_2): Boolean {
		val isAsyncOperation = event is d_2.a_2
		val isAppEvent = if (event is d_2.b_2) {
			event.eventType is EventType.g_2 || event.eventType is EventType.d_2
		} else {
			false
		}

		// The name check only affects b_2 events; an a_2 event passes whatever its name.
		val notInAppEvent = setOf("Inapp.Show", "Inapp.Targeting", "Inapp.Click")
			.contains(event.name)
			.not()

		return 	isAsyncOperation || (isAppEvent && notInAppEvent)
	}
}
