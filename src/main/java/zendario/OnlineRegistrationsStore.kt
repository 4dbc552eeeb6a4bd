/*
 * Holds online-registration state in Rx subjects. Errors go to a PublishSubject, which reaches
 * only current subscribers, and the latest registrations sit in a BehaviorSubject, which replays
 * its last value to new subscribers.
 */
package zendario

import ancillary5.AncillaryZendaRioWithInfo
import android.annotation.SuppressLint
import registration.OnlineRegistrationDelegate
import registration.OnlineRegistrationDelegateBase
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

@SuppressLint("CheckResult")
class OnlineRegistrationsStore : OnlineRegistrationDelegateBase, OnlineRegistrationDelegate {
	override val errorSubject = PublishSubject.create<Throwable>()
	override val registrationsSubject = BehaviorSubject.create<AncillaryZendaRioWithInfo?>()

	override fun reportError(error: Throwable) {
		errorSubject.onNext(error)
	}

	override fun clear() {
		//stub
	}

	override fun updateRegistrations(onlineRegistrationsWithInfo: AncillaryZendaRioWithInfo) {
		// A value equal to the current one is skipped, so subscribers only see changes.
		if (registrationsSubject.getValue() != onlineRegistrationsWithInfo) {
			registrationsSubject.onNext(onlineRegistrationsWithInfo)
		}
	}
}
