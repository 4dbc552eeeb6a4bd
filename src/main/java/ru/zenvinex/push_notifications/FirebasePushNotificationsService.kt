/*
 * Receives Firebase Cloud Messaging callbacks and hands their work to WorkManager. Each incoming
 * message is converted to a push message and queued for NotificationWorker as a parcelable under
 * NOTIFICATION_DATA. Each new token is queued for FetchTokenWorker under TOKEN. The logger is
 * injected in onCreate from a component built from the application's dependencies.
 */
package ru.zenvinex.push_notifications

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import app.analytics8.MessageLogger
import logging.logError
import app.di21.toPushMessage
import app.push.PushComponent.PushComponentFactory
import app.push.PushDependencies
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.workers.FetchTokenWorker
import ru.zenvinex.workers.NotificationWorker
import workdata.putParcelable

class FirebasePushNotificationsService : FirebaseMessagingService() {
	@Inject
	lateinit var logger: MessageLogger

	/**
	 * Built on first use from the dependencies the application object provides.
	 */
	private val component by lazy {
		val dependenciesProvider = application.cast<PushDependencies.PushDependenciesProvider>()
		val dependencies = dependenciesProvider.dependencies

		PushComponentFactory.factory().create(dependencies)
	}
	
	override fun onCreate() {
		super.onCreate()

		component.injectPushService(this)
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		// The conversion happens outside runCatching, so an exception here is not caught by the
		// handler below.
		val pushMessage = remoteMessage.toPushMessage()

		runCatching {
			val messagePayload =
				Data.Builder().putParcelable("NOTIFICATION_DATA", pushMessage).build()
			val message = OneTimeWorkRequestBuilder<NotificationWorker>()
				.setInputData(messagePayload)
				.build()
			WorkManager.getInstance(application)
				.enqueue(message)
		}.onFailure {
			logError(this, it.toString())
			// Only the type, title, body length and sender are logged, not the body itself.
			logger.logMessage(
				"Error in writing push to data: ${remoteMessage.messageType ?: "unknown type"} " +
					"${pushMessage.notification.title} " +
					"with body size ${pushMessage.notification.body?.length ?: 0} " +
					"${pushMessage.from}"
			)
		}
	}

	override fun onNewToken(token: String) {
			val tokenWorkBuilder = OneTimeWorkRequestBuilder<FetchTokenWorker>()
		val tokenPayload = Data.Builder().putString("TOKEN", token).build()
		val tokenWork = tokenWorkBuilder
				.setInputData(tokenPayload)
				.build()
			WorkManager.getInstance(application).enqueue(tokenWork)
	}
}
