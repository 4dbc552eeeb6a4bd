/*
 * Routes navigation for one container by turning each call into a screen key plus payload sent
 * through the base router, a tab switch, or a command such as a permission, file-chooser or link
 * request. Methods that return a Maybe take a fresh request code from a shared counter. They
 * register a result listener under that code and only then fire the navigation, so the result
 * later delivered for that code settles the Maybe, and disposing the Maybe cancels the listener.
 * Booking and order entry points build FlowStep values when the config's main-flow flag is on, and
 * plain ViewEvent wrappers otherwise.
 */
package app.mainflow

import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.booking.search.SearchVariant
import app.callback.ResultCallback
import app.navigation3.AppRouter
import app.navigation3.TabsHost
import app.navigation4.BaseRouter
import booking.flow2.PassengersCount
import booking.search.Subvariant
import links.OpenLinkCommand
import filechooser.OpenFileChooser as OpenFileChooserCommand
import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode
import permissions.PermissionsRequest
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.cicerone.commands.Action
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.Permission
import ru.zenvinex.core.main.utils.AtomicCounter
import ru.zenvinex.core.main.utils.IntegerSupplier
import ru.zenvinex.mainflow.FlowStep
import ru.zenvinex.mainflow.common.view.ViewEvent
import ru.zenvinex.navigation.AuthCommand
import ru.zenvinex.navigation.ClearStack
import ru.zenvinex.navigation.SwitchTab
import search.model.LocalizationOptions
import search.SearchVariantKey
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class MainFlowRouter(
	private val configRepo: AppConfiguration2,
	private val tabIdRepository: TabsHost,
	analytics: AnalyticsService
) : BaseRouter(analytics), AppRouter {

	/**
	 * Source of request codes shared by requestPermission, requestPermissions and
	 * createResultData, so all pending results are keyed from one sequence.
	 */
	private val requestCodeProvider: IntegerSupplier = AtomicCounter()

	/**
	 * Any Map is cast without checking its keys or values. Anything else, null included, becomes
	 * an empty map, so search results still open without segment choices.
	 */
	private fun toSegmentMap(carriagesBySegment: Any?): Map<ItinerarySegmentIndex, Subvariant.SeatType> {
		return if (carriagesBySegment is Map<*, *>) {
			carriagesBySegment as Map<ItinerarySegmentIndex, Subvariant.SeatType>
		} else {
			emptyMap()
		}
	}

	override fun openScreen(sourceScreen: String) {
		action("CARE_SERVICE", sourceScreen)
	}

	override fun observeTabResults(): Maybe<Int> {
		// Opens the authorization dialog as an async request and keeps only a result equal to 0.
		// Any other value, or no result at all, leaves the Maybe empty.
		return openAsync<Int>("DIALOG_NEED_AUTHORIZE", null).filter { it == 0 }
	}

	override fun <T : Any> openForResultAsync(key: String, screenParamProvider: Function1<Int, Any>): Maybe<T> {
		// The screen parameters are built from this code, so the opened screen can reply under the
		// same code that subscribeRequest listens on.
		val requestId = requestCodeProvider.invoke()
		return subscribeRequest<T>(requestId, {
			action(key, screenParamProvider.invoke(requestId))
		})
	}

	override fun finishFlow() {
		switchTab(tabIdRepository.searchTabId)
	}

	override fun handleResult(resultCode: Int?, result: Any?): Boolean {
		return super.handleResult(resultCode, result)
	}

	override fun requestPermission(permission: String): Maybe<Boolean> {
		val requestCode = requestCodeProvider.invoke()
		// The single permission is wrapped in an array, and the reported list is reduced to one
		// flag: true only when every entry is granted, which also holds for an empty list.
		val subscribeRequest = subscribeRequest<List<Permission>>(
			requestCode,
			{ dispatchCommands(PermissionsRequest(requestCode, arrayOf<String>(permission))) }
		).map { result -> result.all { it.granted } }
		return subscribeRequest
	}

	override fun action(key: String, data: Any?) {
		super.dispatchCommands(Action(key, data))
	}

	override fun openSearchResults(
		searchVariantId: String,
		passengersCount: Any,
		carriagesBySegment: Any,
		languageCode: String,
		currency: String,
		country: String
	) {
		// A hard cast, so any payload other than PassengersCountJson throws ClassCastException
		// before navigation.
		val passengers = passengersCount as PassengersCountJson
		val segments = toSegmentMap(carriagesBySegment)
		val value: Any
		// With the main flow on, the raw strings become typed keys and the passenger counts are
		// copied field by field. Otherwise the JSON counts and segment map travel inside a
		// SearchVariant data event. Both paths open "BOOKING".
		if (configRepo.appConfig.isMainFlowEnabled()) {
			value = FlowStep.SearchStep(
				SearchVariantKey(searchVariantId),
				LocalizationOptions(
					CountryCode.requireValid(country),
					LanguageCode(languageCode),
					CurrencyCode.requireValid(currency)
				),
				null,
				PassengersCount(
					passengers.adults,
					passengers.children,
					passengers.infants,
					passengers.childrenAges
				),
				segments
			)
		} else {
			value = ViewEvent.DataEvent(
				SearchVariant(searchVariantId, passengers, segments)
			)
		}
		openBooking(value)
	}

	override fun openWebPage(token: String) {
		// Goes through updateArguments with head-to "ORDER". In the main flow this becomes a
		// TokenStep targeting the ORDER step; otherwise it is a ValuesEvent holding these two
		// entries. Both navigate to "ORDER".
		updateArguments(HashMap<String, Any?>().also {
			it["PARAM_ORDER_TOKEN"] = token
			it["PARAM_DEFAULT_HEAD_TO"] = "ORDER"
		})
	}

	override fun observeResult(resultCode: Int?, listener: Function1<Any?, Unit>) {
		// Wraps a plain function as the ResultCallback the base router registers. runRequest
		// passes its EmitterResultListener through here.
		super.registerResultListener(resultCode, ResultListenerAdapter(listener))
	}

	private fun switchTab(tabId: Int) {
		// A tab id of -1 dispatches nothing, so finishFlow, reload, restartApp, closeDialog and
		// resetTabs are no-ops for tabs the host reports as -1.
		if (tabId != -1) {
			dispatchCommands(SwitchTab(tabId))
		}
	}

	override fun openTab(link: String) {
		navigateTo("URL", link)
	}

	override fun openWithParams(data: Map<String, *>) {
		navigateTo(
			"SECOND_STEP",
			if (this.configRepo.appConfig.isMainFlowEnabled()) {
				FlowStep.TokenStep(
					token = data["PARAM_ORDER_TOKEN"] as String,
					deepLinkSource = data["PARAM_DEEPLINK_SOURCE"] as? String,
					cameFrom = data["PARAM_CAME_FROM"] as? String,
					oblavoReason = data["PARAM_OBLAVO_REASON"] as? String,
					targetScreen = FlowStep.Step.STEP_2
				)
			} else {
				ViewEvent.ExtraValuesEvent(data as Map<String, Any>)
			}
		)
	}

	override fun reload() {
		switchTab(tabIdRepository.ordersTabId)
	}

	override fun clearBackStack() {
		action("CHANGE_PASSWORD")
	}

	override fun <T : Any> navigateToAsync(screenKey: String, data: Any?): Maybe<T> {
		// Unlike openAsync, which dispatches an Action, this navigates to the screen key; the
		// ActionRequest carries the id the screen must answer with.
		val actionConfig = createResultData(data)
		return subscribeRequest(
			actionConfig.id,
			{ navigateTo(screenKey, actionConfig) }
		)
	}

	override fun finishActivity() {
		dispatchCommands(ClearStack())
	}

	override fun <T : Any> openAsync(key: String, data: Any?): Maybe<T> {
		val actionConfig = createResultData(data)
		return subscribeRequest(
			actionConfig.id,
			{ action(key, actionConfig) }
		)
	}

	override fun <T : Any> pickFile(mimeTypes: List<String>): Maybe<T> {
		val actionConfig = createResultData(null)
		return subscribeRequest(
			actionConfig.id,
			{
				dispatchCommands(
					OpenFileChooserCommand(actionConfig.id, mimeTypes)
				)
			}
		)
	}

	// Does nothing in the main flow unless the default destination is known.
	override fun updateArguments(params: Map<String, *>) {
		navigateTo(
			"ORDER",
			if (this.configRepo.appConfig.isMainFlowEnabled()) {
				FlowStep.TokenStep(
					token = params["PARAM_ORDER_TOKEN"] as String,
					deepLinkSource = params["PARAM_DEEPLINK_SOURCE"] as? String,
					cameFrom = params["PARAM_CAME_FROM"] as? String,
					oblavoReason = params["PARAM_OBLAVO_REASON"] as? String,
					targetScreen = when (params["PARAM_DEFAULT_HEAD_TO"] as? String) {
						"SECOND_STEP" -> FlowStep.Step.STEP_2
						"ORDER" -> FlowStep.Step.ORDER
						else -> return
					}
				)
			} else {
				ViewEvent.ValuesEvent(params as Map<String, Any>)
			}
		)
	}

	override fun restartApp() {
		switchTab(tabIdRepository.chatTabId)
	}

	override fun goBack() {
		exit()
	}

	override val repository: Completable get() {
		// Nothing runs until subscribed. Each subscription repeats the sequence: the main search
		// dialog, a 100 ms pause, then search results.
		return Completable.fromAction { showMainSearch() }.delay(100L, TimeUnit.MILLISECONDS).andThen(
			Completable.fromAction { showSearchResults() }
		).subscribeOn(AndroidSchedulers.mainThread())
	}

	override fun closeDialog() {
		switchTab(tabIdRepository.profileTabId)
	}

	override fun requestPermissions(permissions: Array<String>): Maybe<List<Permission>> {
		val requestCode = requestCodeProvider.invoke()
		return subscribeRequest<List<Permission>>(
			requestCode,
			{ dispatchCommands(PermissionsRequest(requestCode, permissions)) }
		)
	}

	/**
	 * Called by openSearchResults with either the FlowStep or the ViewEvent built there.
	 */
	fun openBooking(data: Any) {
		navigateTo("BOOKING", data)
	}

	override fun openModal(data: Any) {
		sendOrder(data)
	}

	override fun showToast(source: String) {
		navigateTo("SIGN_IN", source)
	}

	// Opens the screen the way navigateTo does; the navigator decides whether it is a fragment or an activity.
	override fun openExternal(uri: String) {
		navigateTo(uri)
	}

	override fun openLink(link: String) {
		dispatchCommands(
			OpenLinkCommand(link)
		)
	}

	override fun popToRoot() {
		dispatchCommands(AuthCommand(1))
	}

	override fun resetTabs() {
		switchTab(tabIdRepository.hotelsTabId)
	}

	private fun showMainSearch() {
		openDialog("MAIN_SEARCH_FRAGMENT")
	}

	private fun showSearchResults() {
		openDialog("SEARCH_RESULTS")
	}

	private fun createResultData(data: Any?): AppRouter.ActionRequest {
		// Every call consumes a new code, so each ActionRequest id is distinct and the same id is
		// passed to subscribeRequest.
		return AppRouter.ActionRequest(requestCodeProvider.invoke(), data)
	}

	private fun sendOrder(args: Any?) {
		navigateTo("ORDER", args)
	}

	// Emits the result delivered for requestCode, or completes empty when the result is null.
	private fun <T : Any?> subscribeRequest(requestCode: Int, request: Function0<Unit>): Maybe<T> {
		// The body runs once per subscription, so subscribing twice registers and fires the
		// request twice under the same code.
		return Maybe.create<T> { emitter ->
			runRequest(requestCode, request, emitter)
		}.subscribeOn(AndroidSchedulers.mainThread())
	}

	private fun <T> runRequest(
		requestCode: Int,
		request: Function0<Unit>,
		emitter: MaybeEmitter<T>
	) {
		// The listener and its cancellation are set up before request() fires. A result sent back
		// while the request is still being dispatched therefore already has a listener, and
		// disposal removes it through cancelResult.
		observeResult(requestCode, EmitterResultListener(emitter))
		emitter.setCancellable { cancelRequest(requestCode) }
		request()
	}

	private fun cancelRequest(requestCode: Int) {
		cancelResult(requestCode)
	}

	private class EmitterResultListener<T>(emitter: MaybeEmitter<T>) :
		Function1<Any?, Unit> {
		private val emitter: MaybeEmitter<T> = emitter

		@Suppress("UNCHECKED_CAST")
		override fun invoke(result: Any?) {
			// The cast to T is unchecked, so a result of the wrong type only fails where the
			// subscriber uses the value.
			if (result != null) emitter.onSuccess(result as (T & Any)) else emitter.onComplete()
		}
	}

	private class ResultListenerAdapter(private val listener: Function1<Any?, Unit>) :
		ResultCallback<Any?> {
		override fun onResult(result: Any?) {
			listener(result)
		}
	}
}
