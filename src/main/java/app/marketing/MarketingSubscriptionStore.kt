/*
 * Mirrors two consent flags kept in preferences as observable values. When these flags change, it
 * calls the server to register or drop the push token and to set the account's marketing
 * subscription. Progress is published as SubscriptionStatus on tokenState and subscriptionState.
 * Failures are emitted as integer codes on the error subject: 0 when badges are unavailable, 1 for
 * unregister, 2 for unsubscribe, 3 for register and 4 for subscribe. Token registration and
 * marketing subscription are cached in preferences as tri-state booleans, where an absent key
 * reads as null, meaning unknown. An incoming unsubscribe request that names marketing push resets
 * the marketing consent and its cache.
 */
package app.marketing

import android.annotation.SuppressLint
import api.contract.AppConfiguration2
import app.core.MutableValue
import app.core.PreferenceStore
import app.core.ValueFlow
import app.core.toggle
import app.messages.MessageSource
import app.subscriptions2.EmailSubscriptionPort
import app.subscriptions2.MarketingNewsSource
import app.subscriptions2.MarketingSubscriptionPort
import app.unsubscribe.UnsubscribeRequest
import notification.data.SubscriptionStatus
import notification.data.setSubscriptionStatus
import notification.domain.NotificationsRepository
import auth.token.TokenRepository
import ru.zenvinex.core.main.utils.anyMatch
import io.reactivex.rxkotlin.subscribeBy
import app.newsletter.Newsletter as UnsubscriptionType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the marketing push subscription, the Firebase token registration on the server
 * and the marketing and service consent preferences in sync.
 */
class MarketingSubscriptionStore(
    private val configRepo: AppConfiguration2,
    private val preferences: PreferenceStore,
    private val tokenRepo: TokenRepository,
    private val notificationsRepo: NotificationsRepository,
    private val hasMobileSubscriptionUseCase: MarketingNewsSource,
    private val mobileSubscriptionUseCase: MarketingSubscriptionPort,
    private val changeEmailSubscriptionsStatusUseCase: EmailSubscriptionPort,
    eventBus: MessageSource<UnsubscribeRequest>,
) : NotificationSettingsRepository,
    NotificationPermissionStore {

    /**
     * Backed by the PREF_IS_MARKETING_CONSENT_ENABLED key; observers get a value only once that
     * key exists or after the first set.
     */
    private val marketingConsent: ValueFlow<Boolean> = MarketingConsentState(
        MarketingConsentPref(PREF_IS_MARKETING_CONSENT_ENABLED, preferences)
    )

    /**
     * Same arrangement as marketingConsent, but for service consent, which gates push token
     * registration.
     */
    private val serviceConsent: ValueFlow<Boolean> = ServiceConsentState(
        ServiceConsentPref(PREF_IS_SERVICE_CONSENT_ENABLED, preferences)
    )

    /**
     * Written only by setDismissed and true only when both the requested value and the remote
     * config flag are true.
     */
    private var active: Boolean = false

    /**
     * Carries the integer error codes listed for this class; as a PublishSubject it replays
     * nothing to late subscribers.
     */
    private val error: PublishSubject<Int> = PublishSubject.create()
    /**
     * Starts as UNAVAILABLE, so syncTokenStatus always has a status to read until this subject
     * terminates.
     */
    private val tokenStateSubject: BehaviorSubject<SubscriptionStatus> = BehaviorSubject.createDefault(SubscriptionStatus.UNAVAILABLE)
    /**
     * Starts false and is only handed out through getStateSubject; nothing in this class pushes to
     * it.
     */
    private val marketingSubscribedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Has no initial value, so subscribers see nothing until setDismissed or a marketing call
     * emits a status.
     */
    private val subscriptionStateSubject = BehaviorSubject.create<SubscriptionStatus>()
    val subscriptionState: BehaviorSubject<SubscriptionStatus>
        get() = subscriptionStateSubject
    val tokenState: BehaviorSubject<SubscriptionStatus>
        get() = tokenStateSubject

    init {
        // Only requests whose items include MARKETING_PUSH reach resetConsent, which runs on the
        // computation scheduler.
        eventBus.messages
            .observeOn(Schedulers.computation())
            .ofType(UnsubscribeRequest::class.java)
            .filter(UnsubscriptionFilter)
            .subscribeBy(
                onNext = {
                    resetConsent()
                }
            )
    }

    private val serviceConsentObservable: Observable<Boolean> = serviceConsent.flow

    private val marketingConsentObservable: Observable<Boolean> = marketingConsent.flow

    /**
     * Stores false rather than null in the subscribed cache, so the next syncStatus takes the
     * subscribe/unsubscribe branch instead of initMarketingSubscription.
     */
    private fun resetConsent() {
        marketingConsent.set(false)
        setSubscribedToMarketing(false)
    }

    private fun isMarketingConfigEnabled(): Boolean {
        return configRepo.appConfig.isEnabled2
    }

    /**
     * Prefers the cached flag; only when the key is absent does it ask
     * hasMobileSubscriptionUseCase for the server's answer.
     */
    private val isCurrentlySubscribedToMarketing: Single<Boolean>
        get() = subscribedToMarketing
            ?.let { Single.just(it) }
            ?: hasMobileSubscriptionUseCase()

    /**
     * Reads null when the key is absent, so registerToken's "!= true" check treats both null and
     * false as not registered.
     */
    private val registeredFirebaseOnServer: Boolean?
        get() = if (preferences.contains(REGISTERED_FIREBASE_ON_SERVER)) {
            preferences.getBoolean(REGISTERED_FIREBASE_ON_SERVER, false)
        } else {
            null
        }

    private val subscribedToMarketing: Boolean?
        get() = if (preferences.contains(PREF_SUBSCRIBED_TO_MARKETING_NOTIFICATIONS)) {
            preferences.getBoolean(PREF_SUBSCRIBED_TO_MARKETING_NOTIFICATIONS, false)
        } else {
            null
        }

    /**
     * Skips the sync and emits code 0 when badges are unavailable, unless the current state is
     * known to be subscribed. For example, unavailable with null gives a skip, while unavailable
     * with true proceeds, so an unsubscribe can still go out.
     */
    private fun shouldSkipSync(currentSubscribed: Boolean?): Boolean {
        return if (!isAvailable() && currentSubscribed != true) {
            error.onNext(0)
            true
        } else {
            false
        }
    }

    // Registers or drops the Firebase token depending on the current token state and service consent.
    private fun syncTokenStatus(authToken: String?) {
        val status = tokenState.getValue() ?: return
        val currentSubscribed = status.isSubscribed
        if (shouldSkipSync(currentSubscribed)) {
            return
        }

        (
            if (!isEnabled() && currentSubscribed) unregisterFirebaseToken(authToken)
            else registerFirebaseToken(authToken, null)
            )
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * isDismissed holds isPromptShown(), that is, the current marketing consent, and not the
     * dismissal flag.
     */
    private fun syncStatus(c: String) {
        val isDismissed = isPromptShown()
        val isCurrentlySubscribedToMarketing = subscribedToMarketing
        if (shouldSkipSync(isCurrentlySubscribedToMarketing)) {
            return
        }

        // With an unknown cache, only consent on acts, by running the initial sync. With a known
        // cache, consent on subscribes and consent off unsubscribes.
        if (isCurrentlySubscribedToMarketing == null) {
            if (isDismissed) {
                initMarketingSubscription(c)
                    .subscribe()
            }
        } else {
            (
                if (isDismissed) subscribeMarketing(c)
                else unsubscribeMarketing(c)
                )
                .subscribe()
        }
    }

    private fun initMarketingSubscription(c: String): Completable {
        if (subscribedToMarketing != null) {
            return Completable.never()
        }

        // Caches the server's answer first, so a later call sees a non-null value and takes the
        // known-state branch.
        return isCurrentlySubscribedToMarketing.flatMapCompletable { currentIsSubscribed ->
            setSubscribedToMarketing(currentIsSubscribed)

            when {
                currentIsSubscribed -> {
                    subscriptionState.onNext(SubscriptionStatus.SUBSCRIBED)
                    return@flatMapCompletable Completable.complete()
                }
                else -> {
                    // Asks the server to subscribe. A true reply gives SUBSCRIBED and caches true;
                    // a false reply gives UNSUBSCRIBED, code 4 and an error Completable.
                    subscriptionState.onNext(SubscriptionStatus.SUBSCRIBE_IN_PROGRESS)
                    return@flatMapCompletable mobileSubscriptionUseCase.updateMarketingSubscription(
                        accountId = c,
                        isSubscribed = true,
                    )
                        .flatMapCompletable {
                            when {
                                it -> {
                                    subscriptionState.onNext(SubscriptionStatus.SUBSCRIBED)
                                    setSubscribedToMarketing(it)
                                    return@flatMapCompletable Completable.complete()
                                }
                                else -> {
                                    subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBED)
                                    error.onNext(4)
                                    return@flatMapCompletable Completable.error(
                                        Exception("Init marketing pushes subscription error")
                                    )
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * The getters treat a missing key as null; unsubscribeMarketingNotifications passes null here
     * to reset the cache.
     */
    private fun setSubscribedToMarketing(value: Boolean?) {
        preferences.set(PREF_SUBSCRIBED_TO_MARKETING_NOTIFICATIONS, value)
    }

    /**
     * Proceeds only with a non-null auth token, the config flag on, and no cached true
     * registration. A given firebaseToken is used as is; a null one is fetched from tokenRepo.
     */
    private fun registerToken(c: String?, firebaseToken: String? = null): Completable {
        val isNotRegistered = registeredFirebaseOnServer != true
        return if (c != null && isMarketingConfigEnabled() && isNotRegistered) {
            // Emitted while the Completable is being built, before anything subscribes to it.
            tokenState.onNext(SubscriptionStatus.SUBSCRIBE_IN_PROGRESS)
            (when (firebaseToken) {
                null -> tokenRepo.fetchToken()
                else -> Single.just(firebaseToken)
            }).subscribeOn(Schedulers.io())
                .flatMapCompletable { token ->
                    if (token.isBlank()) {
                        // A blank token is turned into an error so that doOnError clears the
                        // registered flag and reports code 3.
                        Completable.error(IllegalStateException("empty token"))
                    } else {
                        notificationsRepo.registerPushToken(
                            authToken = c,
                            notificationToken = token
                        )
                    }
                }
                .doOnComplete {
                    preferences.set(REGISTERED_FIREBASE_ON_SERVER, true)
                    tokenState.onNext(SubscriptionStatus.SUBSCRIBED)
                }
                .doOnError {
                    // Resets the registered flag on failure, so the next call retries the
                    // registration.
                    preferences.set(REGISTERED_FIREBASE_ON_SERVER, null)
                    error.onNext(3)
                    tokenState.onNext(SubscriptionStatus.UNSUBSCRIBED)
                }
        } else {
            Completable.complete()
        }
    }

    private fun unsubscribeFirebaseToken(authToken: String?): Completable {
        return unregisterFirebaseToken(authToken)
    }

    /**
     * Acts only when the config flag is on and the cache is not already true. The cache is written
     * only on a true reply; a false reply or an error emits code 4 and UNSUBSCRIBED.
     */
    private fun subscribeMarketing(accountId: String): Completable {
        if (isMarketingConfigEnabled() && subscribedToMarketing != true) {
            val c = {
                error.onNext(4)
                subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBED)
            }
            subscriptionState.onNext(SubscriptionStatus.SUBSCRIBE_IN_PROGRESS)
            return mobileSubscriptionUseCase.updateMarketingSubscription(
                accountId = accountId,
                isSubscribed = true,
            )
                .doOnSuccess {
                    when {
                        it -> {
                            setSubscribedToMarketing(it)
                            subscriptionState.onNext(SubscriptionStatus.SUBSCRIBED)
                        }
                        else -> c()
                    }
                }
                .doOnError { c() }
                .ignoreElement()
        } else {
            return Completable.never()
        }
    }

    /**
     * Clears the registered flag before the server call, so after a failure the flag stays cleared
     * while tokenState goes back to SUBSCRIBED with code 1. A blank fetched token counts as
     * success.
     */
    private fun unregisterFirebaseToken(c: String?): Completable {
        return if (c == null) {
            Completable.complete()
        } else {
            preferences[REGISTERED_FIREBASE_ON_SERVER] = null
            tokenState.onNext(SubscriptionStatus.UNSUBSCRIBE_IN_PROGRESS)
            tokenRepo.fetchToken()
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { token ->
                    if (token.isBlank()) {
                        Completable.complete()
                    } else {
                        notificationsRepo.unregisterPushToken(
                            authToken = c,
                            notificationToken = token
                        )
                    }
                }
                .doOnComplete {
                    tokenState.onNext(SubscriptionStatus.UNSUBSCRIBED)
                }
                .doOnError {
                    tokenState.onNext(SubscriptionStatus.SUBSCRIBED)
                    error.onNext(1)
                }
        }
    }

    /**
     * Unlike unsubscribeMarketing, a success resets the cache to null, and a server reply of still
     * subscribed becomes an error with code 2.
     */
    private fun unsubscribeMarketingNotifications(accountId: String): Completable {
        subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBE_IN_PROGRESS)
        return mobileSubscriptionUseCase.updateMarketingSubscription(
            accountId = accountId,
            isSubscribed = false,
        ).flatMapCompletable { isSubscribed ->
            when {
                isSubscribed.not() -> {
                    subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBED)
                    setSubscribedToMarketing(null)
                    Completable.complete()
                }
                else -> {
                    subscriptionState.onNext(SubscriptionStatus.SUBSCRIBED)
                    error.onNext(2)
                    Completable.error(Exception("Clear marketing subscription error"))
                }
            }
        }.onErrorResumeNext {
            if (isMarketingConfigEnabled()) {
                Completable.error(it)
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Caches whatever the server returns, so a refused unsubscribe leaves true stored. A true
     * reply emits code 2 but does not fail the Completable.
     */
    private fun unsubscribeMarketing(accountId: String): Completable {
        subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBE_IN_PROGRESS)
        val c = {
            subscriptionState.onNext(SubscriptionStatus.SUBSCRIBED)
            error.onNext(2)
        }
        return mobileSubscriptionUseCase.updateMarketingSubscription(
            accountId = accountId,
            isSubscribed = false
        )
            .doOnSuccess {
                setSubscribedToMarketing(it)
                when {
                    it.not() -> {
                        subscriptionState.onNext(SubscriptionStatus.UNSUBSCRIBED)
                    }
                    else -> c()
                }
            }
            .doOnError { c() }
            .ignoreElement()
    }

    private companion object {
        const val PREF_SUBSCRIBED_TO_MARKETING_NOTIFICATIONS = "SUBSCRIBED_TO_MARKETING_NOTIFICATIONS"
        const val REGISTERED_FIREBASE_ON_SERVER = "registeredFirebaseOnServer"
        const val PREF_IS_MARKETING_CONSENT_ENABLED = "PREF_IS_MARKETING_CONSENT_ENABLED"
        const val PREF_IS_SERVICE_CONSENT_ENABLED = "PREF_IS_SERVICE_CONSENT_ENABLED"
    }

    override fun getError(): PublishSubject<Int> = error

    /**
     * A count of -1 leaves the badge untouched; every other value is passed on.
     */
    override fun setErrorCount(count: Int) {
        if (count != -1) {
            notificationsRepo.setBadgeCount(count)
        }
    }

    /**
     * Decides, through shouldSkipSync, whether a sync with a non-true state is attempted.
     */
    override fun isAvailable(): Boolean = notificationsRepo.hasBadge()

    override fun getStateSubject(): BehaviorSubject<Boolean> = marketingSubscribedSubject

    override fun isDismissed(): Boolean = active

    /**
     * Seeds tokenState from service consent and subscriptionState from marketing consent, but only
     * when the flag is allowed. A false value or a disabled config only clears active.
     */
    override fun setDismissed(value: Boolean) {
            val isAllowed = value && isMarketingConfigEnabled()
            active = isAllowed
            if (isAllowed) {
                tokenState.setSubscriptionStatus(isEnabled())
                subscriptionState.setSubscriptionStatus(isPromptShown())
            }
        }

    /**
     * Reads the stored marketing consent; isEnabled below does the same for service consent.
     */
    override fun isPromptShown(): Boolean = marketingConsent.get()

    override fun isEnabled(): Boolean = serviceConsent.get()

    override fun observeStatus(): Observable<Boolean> = marketingConsentObservable

    override fun observeEnabled(): Observable<Boolean> = serviceConsentObservable

    override fun registerAccount(
        accountId: String,
        authToken: String?,
    ): Completable {
        // mergeWith runs both Completables concurrently; the result completes when both complete
        // and fails as soon as either fails.
        return unsubscribeFirebaseToken(authToken).mergeWith(
            unsubscribeMarketingNotifications(accountId)
        )
    }

    /**
     * Both calls are fire-and-forget. The token is registered only when there is an auth token and
     * service consent is on, and the marketing subscription is initialised only when marketing
     * consent is on.
     */
    @SuppressLint("CheckResult")
    override fun updateToken(accountId: String, authToken: String?) {
        authToken?.also { c ->
            if (isEnabled()) registerToken(c).subscribe({}, {})
        }
        if (isPromptShown()) {
            initMarketingSubscription(accountId).subscribe()
        }
    }

    override fun registerFirebaseToken(
        authToken: String?,
        fireBaseToken: String?,
    ): Completable {
        // The service consent gate; a null fireBaseToken makes registerToken fetch one.
        return if (isEnabled()) {
            registerToken(authToken, fireBaseToken)
        } else {
            Completable.complete()
        }
    }

    /**
     * For each consent whose key is absent, seeds it from the matching server cache, defaulting to
     * false. For example, no marketing key with a cached subscription of true sets marketing
     * consent to true, and a null cache sets it to false.
     */
    override fun clearState() {
        for (pair in listOf(
            marketingConsent to subscribedToMarketing,
            serviceConsent to registeredFirebaseOnServer
        )) {
            // prev was captured when the list was built, before any consent in this loop is
            // written.
            val (consent, prev) = pair
            if (!consent.isWritable) {
                consent.set(prev ?: false)
            }
        }
    }

    /**
     * Changes marketing consent through toggle, then syncs the marketing subscription only when a
     * deviceId is given, since it is used as the account id.
     */
    override fun setDeviceId(deviceId: String?) {
        marketingConsent.toggle()
        deviceId?.also {
            syncStatus(it)
        }
    }

    /**
     * Changes service consent through toggle, then syncs the token, passing requestId as the auth
     * token. With a null value, unregistering completes without a call.
     */
    override fun setLastRequestId(requestId: String?) {
        serviceConsent.toggle()
        syncTokenStatus(requestId)
    }

    /**
     * Forwards the flag to the email subscription port; the result is subscribed to without
     * handling.
     */
    override fun setChannelEnabled(accountId: String, enabled: Boolean) {
        if (enabled) {
            changeEmailSubscriptionsStatusUseCase(accountId, true).subscribe()
        } else {
            changeEmailSubscriptionsStatusUseCase(accountId, false).subscribe()
        }
    }

    /**
     * Matches a request when any of its items equals MARKETING_PUSH; the nested predicate does the
     * per-item comparison.
     */
    object UnsubscriptionFilter : (UnsubscribeRequest) -> Boolean {

        object MarketingPushPredicate : (UnsubscriptionType) -> Boolean {
            override fun invoke(type: UnsubscriptionType): Boolean =
                type == UnsubscriptionType.MARKETING_PUSH
        }

        override fun invoke(unsubscription: UnsubscribeRequest): Boolean {
            return unsubscription.items anyMatch MarketingPushPredicate
        }
    }

    /**
     * Adds an observable stream to a stored boolean. The subject is seeded only when the key
     * already exists, and set always writes and then emits. update delegates to the pref and emits
     * the re-read value only when the key is present afterwards.
     */
    class ServiceConsentState(
        private val pref: MutableValue<Boolean>,
    ) : ValueFlow<Boolean>, MutableValue<Boolean> by pref {
        private val consentSubject = BehaviorSubject.create<Boolean>().apply {
            if (pref.isWritable) {
                onNext(pref.get())
            }
        }

        override fun set(value: Boolean) {
            pref.set(value)
            consentSubject.onNext(value)
        }

        override fun update(mapper: (Boolean) -> Boolean) {
            pref.update(mapper)
            if (pref.isWritable) {
                consentSubject.onNext(pref.get())
            }
        }

        override val rawFlow: Observable<Boolean>
            get() = consentSubject
    }

    /**
     * Reads and writes one boolean key. isWritable reports whether that key is currently stored,
     * and the state classes and clearState check it before reading.
     */
    class ServiceConsentPref(
        private val key: String,
        private val preferences: PreferenceStore,
    ) : MutableValue<Boolean> {
        override val isWritable: Boolean get() {
            return preferences.contains(key)
        }

        override fun get(): Boolean {
            return (if (preferences.contains(key)) preferences.getBoolean(key, false) else null)!!
        }

        override fun set(value: Boolean) {
            preferences[key] = value
        }
    }

    /**
     * Same read and write behaviour as ServiceConsentPref, used for the marketing consent key.
     */
    class MarketingConsentPref(
        private val key: String,
        private val preferences: PreferenceStore,
    ) : MutableValue<Boolean> {
        override val isWritable: Boolean get() {
            return preferences.contains(key)
        }

        override fun get(): Boolean {
            return (if (preferences.contains(key)) preferences.getBoolean(key, false) else null)!!
        }

        override fun set(value: Boolean) {
            preferences[key] = value
        }
    }

    /**
     * Same seeding and emit rules as ServiceConsentState, wrapping the marketing consent pref.
     */
    class MarketingConsentState(
        private val pref: MutableValue<Boolean>,
    ) : ValueFlow<Boolean>, MutableValue<Boolean> by pref {
        private val consentSubject = BehaviorSubject.create<Boolean>().apply {
            if (pref.isWritable) {
                onNext(pref.get())
            }
        }

        override fun set(value: Boolean) {
            pref.set(value)
            consentSubject.onNext(value)
        }

        override fun update(mapper: (Boolean) -> Boolean) {
            pref.update(mapper)
            if (pref.isWritable) {
                consentSubject.onNext(pref.get())
            }
        }

        override val rawFlow: Observable<Boolean>
            get() = consentSubject
    }
}

/** The store reads the RxJava 3 push token as an RxJava 2 Single. */
private fun TokenRepository.fetchToken(): Single<String> = Single.fromPublisher(getToken2().toFlowable())
