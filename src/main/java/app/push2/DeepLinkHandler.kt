/*
 * Turns incoming intents, platform-resolved links and attribution callbacks into AppRouter
 * navigation. onNewIntent first tries a fixed set of in-app route actions, then asks
 * PlatformLinkHandler to resolve a Uri; if that fails it falls back to handleIntent, which builds
 * a Uri from notification extras or from the intent's data or action. Each Uri goes through
 * handleLinkSafely to processLink, which maps it to a route segment plus the index of that
 * segment's first argument and dispatches on it. Several Rx streams are added to the delegated
 * Subscriptions holder, and close() clears the attribution listener registered in init.
 */
package app.push2

import account.session.AccountView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics3.attachActivity
import app.analytics3.setReferralCodeInvited
import app.analytics8.AnalyticsService
import app.core.Releasable
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.ext2.forEachEntry
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import app.search.filters.SearchRepository
import app.transport.codes.LocationCode
import app.featureflags.SearchResultsFlag as FeatureToggle
import logging.AppLog
import notification.data.NotificationData
import ru.zenvinex.galvenor.tools.isBraraRiaPush
import search.form.SearchFormAction
import search.form.SearchFormStore
import search.source.SearchSource
import app.search7.SearchInteractor as PerformSearch
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeepLinkHandler(
    private val activity: Activity,
    private val account: AccountView,
    private val analytics: AnalyticsService,
    private val log: AppLog,
    private val searchIdHelper: SearchRepository,
    private val notificationsInteractor: NotificationSettingsRepository,
    private val platformHandler: PlatformLinkHandler,
    private val router: AppRouter,
    private val searchFormStore: SearchFormStore,
    private val deepLinksAnalytics: PushNotificationHandler,
    private val performSearch: PerformSearch,
) : Releasable, Subscriptions by SubscriptionHolder() {

    init {
        subscribeAttribution()
    }

    /**
     * Route actions skip link resolution and analytics. In subscribeBy the first lambda is the
     * error handler, so a failed resolveUri falls back to handleIntent with the caller's builder,
     * while a resolved Uri is tracked as a deep-link open and then handled with no source or push
     * type.
     */
    fun onNewIntent(intent: Intent, uriBuider: Uri.Builder) {
        if (handleRouteAction(intent.action)) {
            return
        }
        platformHandler.resolveUri(activity, intent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({ handleIntent(intent, uriBuider) }) { uri ->
                deepLinksAnalytics.trackDeepLinkOpen(uri, intent, account.accountId.toString(), account.isLoading)
                handleLinkSafely(uri)
            }
    }

    /**
     * Actions in handledActions get a Uri assembled from extras; any other action passes the
     * notification id to setErrorCount and uses the intent's data or action. A null Uri returns
     * early, so push tracking only follows a produced link and runs after that link is handled.
     */
    private fun handleIntent(intent: Intent, builder: Uri.Builder) {
        if (handleWidgetSettings(intent)) {
            return
        }
        val data = deepLinksAnalytics.parseNotificationData(intent)
        val uri = if (intent.action in handledActions) {
            buildUriFromExtras(intent, builder)
        } else {
            notificationsInteractor.setErrorCount(data.id)
            getIntentUri(intent)
        }
        if (uri == null) {
            return
        }
        handleLinkSafely(uri, type = data.type, isPush = data.isPush)
        if (data.isPush) {
            trackIntent(intent, data)
        }
    }

    //start analytics
    private fun trackIntent(intent: Intent, data: NotificationData) {
        if (intent.action in handledActions) {
            deepLinksAnalytics.trackPushIntent(intent, account.accountId.toString(), account.isLoading)
        } else {
            deepLinksAnalytics.trackIntent(intent, account.accountId.toString(), account.isLoading)
            deepLinksAnalytics.handlePushClick(data)
        }
    }

    //build uri
    private fun getIntentUri(intent: Intent): Uri? {
        // Only explicit intent data attaches the activity to analytics; otherwise the action
        // string is parsed, so android.intent.action.MAIN becomes a Uri whose single path segment
        // is that action.
        val uri: Uri? = if (intent.data != null) {
            analytics.attachActivity(activity)
            intent.data
        } else {
            try {
                intent.action?.let { Uri.parse(it) }
            } catch (e: Exception) {
                null
            }
        }
        return uri
    }

    /**
     * Appends to the caller's builder: action order with extra token=abc adds the path segment
     * order and the query token=abc, and each extra value is written with toString.
     */
    private fun buildUriFromExtras(intent: Intent, uriBuider: Uri.Builder): Uri {
        uriBuider.appendPath(intent.action)
        intent.extras?.forEachEntry { key, value ->
            uriBuider.appendQueryParameter(key, value.toString())
        }
        return uriBuider.build()
    }

    //open deeplinks
    private fun handleLinkSafely(uri: Uri, source: String? = null, type: String? = null, isPush: Boolean = false) {
        try {
            processLink(uri, source, type, isPush)
        } catch (e: Exception) {
            log.logMessage("$uri\t${DeepLinkHandler::class.java.name}")
            log.logException(e)
        }
    }

    private fun handleRouteAction(action: String?): Boolean {
        action ?: return false
        return when (action) {
            "search_results_from_order" -> true.also {
                router.resetToRoot()
                router.finishFlow()
                router.openDialog("SEARCH_RESULTS")
            }

            "load_booking_from_itinerary" -> true.also {
                router.resetToRoot()
                router.reload()
                router.openDialog("CHAT")
            }

            "orders_list_from_order" -> true.also {
                router.finishActivity()
                router.reload()
            }

            "search_form_from_order" -> true.also {
                router.resetToRoot()
                router.finishFlow()
            }

            else -> false
        }
    }

    /**
     * A reset-password path navigates and returns before any deep-link tracking. A null segment
     * means no route: the current search-form state is read once for analytics and the link is
     * only checked for a ref parameter.
     */
    private fun processLink(uri: Uri, source: String?, type: String?, isPush: Boolean) {
        extractResetPasswordToken(uri)?.let { token ->
            router.navigateTo("NEW_PASSWORD", token)
            return
        }

        deepLinksAnalytics.trackDeepLink(uri)

        val (segment, routeIndex) = resolveLinkTarget(uri)

        if (segment == null) {
            searchFormStore.state.firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy {
                    deepLinksAnalytics.trackSearchResult(uri, it, SearchSource.DEEPLINK)
                }.add()
        }

        if (segment != null) {
            routeSegment(segment, routeIndex, uri, source, type, isPush)
        } else {
            handleReferralCode(uri)
        }
    }

    /**
     * routeIndex is where the segment's arguments start in uri.pathSegments: 0 for app-scheme
     * links, whose segment is the host, 1 for site links and 2 for short links.
     */
    private fun routeSegment(segment: String, routeIndex: Int, uri: Uri, source: String?, type: String?, isPush: Boolean) {
        when (segment) {
            PATH_SEARCH -> openSearch(uri, routeIndex, type, isPush)
            PATH_ROUTES -> uri.getPathSegments()?.let { segments ->
                if (segments.size != 3) return
                searchRoute(segments[routeIndex], segments[routeIndex + 1]).add()
            }

            // Reached when the intent action was parsed as a Uri: android.intent.action.MAIN has
            // no scheme, so it becomes the segment, and the search form is tracked as a launch.
            Intent.ACTION_MAIN -> searchFormStore.state.firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { query ->
                    deepLinksAnalytics.trackSearchResult(null, query, SearchSource.LAUNCH)
                }.add()

            PATH_ORDER_LIST -> router.openDialog("ORDER_LIST")
            PATH_USER -> {
                when (uri.pathSegments?.get(routeIndex)) {
                    "dashboard" -> router.openDialog("CHAT")
                    "settings" -> router.openDialog("SETTINGS")
                    "orders" -> {
                        // Elvis binds tighter than >=, so a missing list counts as size 0. For
                        // /user/orders/T on a site link, 3 >= 1 + 2 and T is the token;
                        // /user/orders alone opens the order list.
                        if (uri.pathSegments?.size ?: 0 >= routeIndex + 2) {
                            val token = uri.pathSegments?.get(routeIndex + 1)
                            openOblavo(token, null, null)
                        } else {
                            router.openDialog("ORDER_LIST")
                        }
                    }

                    "confirm" -> {
                        val token = uri.pathSegments[routeIndex + 1]
                        confirmAccount(token)
                    }
                }
            }

            PATH_SETTINGS -> {
                router.closeDialog()
                router.openDialog("SETTINGS")
            }

            PATH_OBLAVO -> {
                // One segment after oblavo gives the token; two give token and reason. Any
                // other count opens nothing.
                val (token, reason) = splitOblavoSegments(uri, routeIndex)
                if (token != null) {
                    openOblavo(token, source, reason)
                }
            }

            PATH_CHAT -> openChat()
            PATH_SIGN_IN -> {
                if (account.isLoading) {
                    router.openDialog("PROFILE")
                } else {
                    router.openDialog("SIGN_IN")
                }
            }


            // step2 sends the next segment to openWithParams as an order token, thanks passes it
            // to openOblavo, and other sub-paths are ignored.
            PATH_BOOKING, PATH_MBOOKING -> {
                val segment = uri.pathSegments?.get(routeIndex)
                if (segment == "step2") {
                    val token = uri.pathSegments?.get(routeIndex + 1)
                    routeWithOrderToken(token)
                } else if (segment == "thanks") {
                    val token = uri.pathSegments?.get(routeIndex + 1)
                    openOblavo(token, null, null)
                }
            }

            PATH_ORDER -> {
                val token = uri.getQueryParameter("token")
                openOblavo(token, null, null)
            }

            PATH_SBP -> {
                // PATH_SBP itself is sent as the deep-link source, and this route does not go
                // through the account check in openOblavo.
                val token = uri.pathSegments[routeIndex]
                openOrderWithReason(token, PATH_SBP, null)
            }

            else -> {}
        }
    }

    // Returns the route segment and the index of the path segment that follows it
    private fun resolveLinkTarget(link: Uri): Pair<String?, Int> =
        when {
            isAppScheme(link) -> link.host to 0
            isSiteLink(link.toString()) && link.pathSegments?.isNotEmpty() == true -> link.pathSegments[0] to 1
            isSiteLink(link.toString()) && link.pathSegments?.isNotEmpty() == false -> null to 1
            isShortLink(link.toString()) && link.pathSegments?.size ?: 0 > 1 -> link.pathSegments?.get(1) to 2
            isShortLink(link.toString()) && link.pathSegments?.size ?: 0 <= 1 -> null to 2
            else -> link.pathSegments?.get(0) to 0
        }

    private fun openSearch(uri: Uri, routeIndex: Int, type: String?, isPush: Boolean) {
        val segment = if (routeIndex > uri.pathSegments.size - 1) {
            uri.encodedQuery?.replace("?", "&") ?: ""
        } else {
            uri.pathSegments[routeIndex]
        }
        val request =
            searchIdHelper.findSearchRequest(segment) ?: return

        if (type.isBraraRiaPush()) {
            deepLinksAnalytics.trackSearch(request)
        }
        val source = if (isPush) SearchSource.PUSH else SearchSource.DEEPLINK
        deepLinksAnalytics.trackSearchResult(uri, request, source)
        performSearch.search(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (FeatureToggle.isEnabled()) {
                    router.openDialog("SEARCH_RESULTS")
                } else {
                    router.openExternal("SEARCH_RESULTS")
                }
            }.add()
    }

    private fun splitOblavoSegments(link: Uri, startIndex: Int): Pair<String?, String?> {
        val segments = link.pathSegments ?: return null to null
        return when {
            segments.size == startIndex + 1 -> segments[startIndex] to null
            segments.size == startIndex + 2 -> segments[startIndex] to segments[startIndex + 1]
            else -> null to null
        }
    }

    private fun handleReferralCode(link: Uri) {
        // A missing or empty ref does nothing; a non-empty code goes to account.setFirstName and
        // sets the referral invite flag in analytics.
        val referralCode = link.getQueryParameter("ref") ?: return
        if (referralCode.isNotEmpty()) {
            account.setFirstName(referralCode)
            analytics.setReferralCodeInvited(true)
        }
    }

    private fun subscribeAttribution() {
        // Each callback is moved onto the main thread by observing an already-complete Completable
        // there, then any deep link is handled with the attribution source.
        analytics.addAttributionListener { data ->
            Completable.complete()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    data.deepLink?.let { handleLinkSafely(Uri.parse(it), data.source) }
                }
        }
    }

    override fun close() {
        analytics.addAttributionListener(null)
    }


    /**
     * The flow and activity are finished only after the endpoint dispatch completes; the caller
     * adds the returned Disposable.
     */
    private fun searchRoute(fromAirportCode: String, toAirportCode: String): Disposable {
        return searchFormStore.dispatch(
            SearchFormAction.SetEndpointsAction(LocationCode.parse(fromAirportCode), LocationCode.parse(toAirportCode))
        )
            .andThen(finishSearchFlowAsync()).subscribe()
    }

    private fun finishSearchFlowAsync(): Completable {
        return Completable.fromAction {
            router.finishFlow()
            router.finishActivity()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Matches on the path whatever the scheme or host: /user/reset_password/abc splits into an
     * empty string, user, reset_password and abc, giving abc.
     */
    private fun extractResetPasswordToken(link: Uri): String? {
        val path = link.path ?: return null
        if (path.startsWith("/user/reset_password/")) {
            val segments = path.split("/")
            return segments.last()
        }
        return null
    }

    private fun confirmAccount(token: String) {
        account.confirmAccount(token)
    }

    /**
     * Without account.isLoading the login dialog opens even for a null token; with it, a null
     * token opens nothing.
     */
    private fun openOblavo(token: String?, source: String?, reason: String?) {
        if (!account.isLoading) {
            showLoginDialog(token)
        } else if (token != null) {
            openOrderWithReason(token, source, reason)
        }
    }

    private fun showLoginDialog(token: String?) {
        val params: Map<String, String?> =
            mapOf("PARAM_SCREEN_KEY" to "ORDER", "PARAM_ORDER_TOKEN" to token)
        router.action("DIALOG_LOGIN_TO_ACCOUNT", params)
    }

    private fun openOrderWithReason(token: String, deepLinkSource: String?, oblavoReason: String?) {
        val args = mapOf(
            "PARAM_ORDER_TOKEN" to token,
            "PARAM_CAME_FROM" to "DEEP_LINK",
            "PARAM_DEEPLINK_SOURCE" to deepLinkSource,
            "PARAM_OBLAVO_REASON" to oblavoReason
        )
        router.updateArguments(args)
    }

    private fun routeWithOrderToken(token: String?) {
        val params = HashMap<String, String?>()
        params["PARAM_ORDER_TOKEN"] = token
        router.openWithParams(params)
    }

    private fun openChat() = router.restartApp()

    //handle widget
    @SuppressLint("CheckResult")
    private fun handleWidgetSettings(intent: Intent): Boolean {
        // Returns true for widget_settings in both branches, so handleIntent stops here. Without
        // account.isLoading, sign-in opens once tab results emit, and that subscription is not
        // stored.
        if (intent.action != "widget_settings") {
            return false
        }
        if (account.isLoading) {
            router.openDialog("PROFILE")
            router.openDialog("PRICE_SUBSCRIPTIONS")
        } else {
            router.observeTabResults()
                .subscribe { _ -> router.openDialog("SIGN_IN") }
        }
        return true
    }

    companion object {
        private val handledActions = setOf("order", "marketing", NOTIFICATION_INTERCOM)
    }
}
