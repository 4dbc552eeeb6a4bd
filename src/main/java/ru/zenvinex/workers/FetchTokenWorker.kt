/*
 * Background job handing a new push token to the push message handler, mapping completion to
 * success and any error to failure. The constructor injects the handler, so createWork can use it.
 */
package ru.zenvinex.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import javax.inject.Inject
import app.push.PushComponent
import app.push.PushComponent.PushComponentFactory
import app.push.PushDependencies
import app.di21.PushMessageHandler
import ru.zenvinex.core.main.utils.cast

class FetchTokenWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    // Делегат push-уведомлений, внедряется компонентом push модуля.
    @Inject
    internal lateinit var pushNotificationsServiceDelegate: PushMessageHandler

    // Инициализация компонента push модуля, для чего извлекаем из контекста его зависимости.
    private val serviceDelegate: PushComponent by lazy {
        val deps = context
                .cast<PushDependencies.PushDependenciesProvider>().dependencies

        PushComponentFactory.factory().create(deps)
    }

    /**
     * Must come after the lazy declaration, since this injection fills the lateinit handler that
     * createWork uses.
     */
    init {
        serviceDelegate.injectFetchTokenWorker(this)
    }

    override fun createWork(): Single<Result> {
        // Null when no TOKEN was supplied, and passed on unchanged.
        val token = inputData.getString("TOKEN")

        return pushNotificationsServiceDelegate
            .handleNewToken(token)
            .toSingle { Result.success() }
            .onErrorReturn { Result.failure() }
    }
}
