/*
 * Background job that rebuilds a remote push message from bytes in its input data and hands it to
 * the push message handler. Any decoding error, including missing bytes, ends the work with
 * failure. Otherwise handler completion maps to success and handler errors to failure. The
 * constructor injects the handler before work starts.
 */
package ru.zenvinex.workers

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import javax.inject.Inject
import app.push.PushComponent
import app.push.PushComponent.PushComponentFactory
import app.push.PushDependencies
import app.notification.remote.CommonRemoteMessage
import app.di21.PushMessageHandler
import ru.zenvinex.core.main.utils.cast

class NotificationWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    // Делегат push-уведомлений, внедряется компонентом push модуля.
    @Inject
    internal lateinit var pushNotificationsServiceDelegate: PushMessageHandler

    // Инициализация компонента push модуля, для чего извлекаем из контекста его зависимости.
    private val serviceDelegate: PushComponent by lazy {
        val deps = context
                .cast<PushDependencies.PushDependenciesProvider>().dependencies

        PushComponentFactory.factory().create(deps)
    }

    init {
        serviceDelegate.injectNotificationWorker(this)
    }

    override fun createWork(): Single<Result> {
        // The pooled parcel is recycled in the finally block whatever the outcome.
        val parcel = Parcel.obtain()

        val remoteMessage = try {
            // The !! throws when the key is missing, and the catch turns that into null.
            val notificationData = inputData.getByteArray("NOTIFICATION_DATA")!!

            parcel.unmarshall(
                notificationData,
                0,
                notificationData.size
            )
            // Rewinds to the start after unmarshall so createFromParcel reads from the first byte.
            parcel.setDataPosition(0)

            (CommonRemoteMessage::class
                .java.getField("CREATOR")
                .get(null) as Parcelable.Creator<CommonRemoteMessage>)
                .createFromParcel(parcel)

        } catch (t: Throwable) {

            // Если декодирование сообщения не удалось, работа завершается с ошибкой.
            null

        } finally {
            parcel.recycle()
        } ?: return Single.just(Result.failure())

        // Reached only with a decoded message.
        return pushNotificationsServiceDelegate
            .handleRemoteMessage(remoteMessage)
            .toSingle { Result.success() }
            .onErrorReturn { Result.failure() }
    }
}
