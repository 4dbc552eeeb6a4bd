package registration

import ancillary5.AncillaryZendaRioWithInfo
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** A booking's online registrations (ZendaRio) as the screens read them: the latest ones and the errors met. */
interface OnlineRegistrationDelegateBase {
    val errorSubject: PublishSubject<Throwable>
    val registrationsSubject: BehaviorSubject<AncillaryZendaRioWithInfo?>

    fun clear()

    fun observeData(): Observable<AncillaryZendaRioWithInfo> = registrationsSubject.map { it!! }

    fun getOnlineRegistrations(): Observable<AncillaryZendaRioWithInfo> = observeData()

    fun observeErrors(): Observable<Throwable> = errorSubject
}

/** The side that loads the registrations and reports them, and the errors met, to the readers. */
interface OnlineRegistrationDelegate {
    fun reportError(error: Throwable)

    fun updateRegistrations(onlineRegistrationsWithInfo: AncillaryZendaRioWithInfo)
}
