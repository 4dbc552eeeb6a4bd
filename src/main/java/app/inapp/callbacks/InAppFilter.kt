/*
 * Narrows lists of CompletedEvent either by id membership or by event, handing event lookups to
 * OperationStorage except when the event is d_2.a_2.
 */
package app.inapp.callbacks

import cloud.galvenor.mobile_sdk.models.d_2
import filters.InAppFilterPolicy
import inapps.CompletedEvent
import logging.SdkLogger
import galvenor.OperationStorage

class InAppFilter(
	private val inAppRepository: OperationStorage
) : InAppFilterPolicy {

	override fun filterByAbtests(
		inApps: List<CompletedEvent>,
		abtestsInAppsPool: Collection<String>
	): List<CompletedEvent> {
		// Keeps the input order; an empty pool yields an empty list.
		return inApps.filter { abtestsInAppsPool.contains(it.id) }
	}

	override fun filterNotShown(
		shownInApps: Set<String>,
		inApps: List<CompletedEvent>
	): List<CompletedEvent> {
		SdkLogger.log(this, "Already shown innaps: $shownInApps")
		return inApps.filter { !shownInApps.contains(it.id) }
	}

	override fun filterInAppsByEvent(inApps: List<CompletedEvent>, event: d_2): List<CompletedEvent> {
		// Compares with == against d_2.a_2, so only an equal event keeps the input list; any other
		// event replaces it with cached in-apps for its name.
		return if (event == d_2.a_2) inApps else inAppRepository.getCachedInApps(event.name)
	}

	override fun filterInAppsByEventSource(inApps: List<CompletedEvent>, event: d_2): List<CompletedEvent> {
		// Uses a type check, so any d_2.a_2 keeps the input list; other events load in-apps by
		// name and ignore the input.
		return if (event !is d_2.a_2) inAppRepository.getInApps(event.name) else inApps
	}
}
