/*
 * A WorkManager RxWorker that refreshes the home-screen widget. It loads all price subscriptions,
 * checks for the stored favourite search id, and pushes a WidgetData state to the widget.
 * Dependencies come from a Dagger-style component injected in the constructor. While work runs,
 * the widget first shows UPDATING and, after a 500 ms delay, the final state. Errors are mapped to
 * a widget state, logged, and reported as a failed result.
 */
package ru.zenvinex.widget

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import airlines.AirlinesRepo
import app.analytics8.AnalyticsService
import appinfo.AppInfo
import di.ComponentHolder
import app.format.PriceFormatter
import io.reactivex.Single
import app.subscription2.BraraRiaItem
import search.BraraRiaInteractor
import subscription.api.NamedValue
import widget.data.WidgetData
import widget.data.WidgetState
import app.widget3.WidgetComponent
import app.widget3.WidgetDependencies
import app.widget.updateWidget
import java.util.concurrent.TimeUnit
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.utils.cast

class WidgetWorker(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    // Takes the dependencies provider from the given context or, failing that, from its application context.
    private val component by lazy {
        var dependenciesContext = context
        if (dependenciesContext !is WidgetDependencies.WidgetDependenciesProvider) {
            if (dependenciesContext.applicationContext !is WidgetDependencies.WidgetDependenciesProvider) {
                throw IllegalStateException(
                    "Can not find suitable dagger provider for $dependenciesContext"
                )
            }
            dependenciesContext = dependenciesContext.applicationContext
        }
        val dependencies = (dependenciesContext.cast<ComponentHolder>() as WidgetDependencies.WidgetDependenciesProvider)
            .widgetDependencies
        WidgetComponent.create(dependencies)
    }

    /**
     * These fields are filled by component.inject in init. Reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environment: AppInfo
    lateinit var braraRiaInteractor: BraraRiaInteractor
    lateinit var configProvider: PriceFormatter
    lateinit var sessionStore: AirlinesRepo
    lateinit var analytics: AnalyticsService
    lateinit var favouriteBraraRiaRepo: NamedValue

    init {
        // Injection runs in the constructor, so a context without a WidgetDependencies.WidgetDependenciesProvider
        // fails worker creation with IllegalStateException.
        component.inject(this)
    }

    /**
     * doOnSubscribe draws UPDATING as soon as WorkManager subscribes. The delay postpones the
     * final widget update by half a second. Only the map branch returns success.
     */
    override fun createWork(): Single<ListenableWorker.Result> {
        return braraRiaInteractor.getAllPriceSubscriptions().checkSubscriptions()
            .doOnSubscribe {
                updateWidget(resultFor(WidgetState.UPDATING), applicationContext)
            }
            .delay(500L, TimeUnit.MILLISECONDS)
            .map {
                updateWidget(it, applicationContext)
                ListenableWorker.Result.success()
            }
            .onErrorReturn {
                onErrorResult(it)
            }
    }

    /**
     * The favourite is the first subscription whose searchId equals the stored value. An empty
     * list, or no match, yields NO_SUBSCRIPTIONS.
     */
    private fun Single<List<BraraRiaItem>>.checkSubscriptions(): Single<WidgetData> {
        return flatMap { subscriptions ->
            val favouriteSearchId = favouriteBraraRiaRepo.value
            val favouriteSubscription = subscriptions.firstOrNull {
                it.searchId == favouriteSearchId
            }
            if (favouriteSubscription == null) {
                Single.just(resultFor(WidgetState.NO_SUBSCRIPTIONS))
            } else {
                Single.never()
            }
        }
    }

    /**
     * Every widget state carries the app's country from AppInfo as its agent.
     */
    private fun resultFor(state: WidgetState): WidgetData = WidgetData(
        agent = environment.country,
        state = state
    )

    /**
     * ApiException.EmptyResultException becomes EMPTY_RESULT and anything else becomes
     * UNKNOWN_ERROR. The widget is updated and the error logged before let discards the WidgetData
     * and returns failure.
     */
    private fun onErrorResult(throwable: Throwable) = resultFor(
        if (throwable is ApiException.EmptyResultException) WidgetState.EMPTY_RESULT
        else WidgetState.UNKNOWN_ERROR
    ).also {
        updateWidget(it, applicationContext)
        analytics.logError(throwable)
    }.let { ListenableWorker.Result.failure() }
}
