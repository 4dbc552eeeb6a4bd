/*
 * Turns a push payload into a posted Android notification, with an optional picture.
 * handlePushData returns a Completable that runs on the io scheduler. When imageUrl is not blank
 * it loads the image with Glide, then calls showNotification. If the load fails, it shows a
 * notification without the picture. showNotification builds the launch intent, makes sure the
 * channel exists, and posts a content notification and a group summary from one template.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.android.resources.AppIconResources
import app.analytics8.MessageLogger
import app.analytics8.logError
import app.subscriptions2.MessagePort
import com.bumptech.glide.Glide
import com.bumptech.glide.load.HttpException
import notification.data.NotificationData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class PushNotificationHandler(
    private val context: Context,
    private val sendPushReceivedDataUseCase: MessagePort,
    private val brandResourcesProvider: AppIconResources,
    private val appLogger: MessageLogger
) {
    /**
     * Fetched on first use and then shared by createChannel and postNotification.
     */
    private val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Adds one action per button, in order. A null buttons list leaves the builder unchanged. For
     * id 5, the buttons get request codes 156, 157 and so on.
     */
    private fun addActionButtons(builder: NotificationCompat.Builder, data: NotificationData): NotificationCompat.Builder {
        data.buttons?.forEachIndexed { index, button ->
            val intent =
                Intent(Intent.ACTION_VIEW, button.url?.let { Uri.parse(it) }).apply {
                    // Limits the intent to this app's activities, whatever URL the button carries.
                    setPackage(context.packageName)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("notificationId", data.id)
                    data.key?.let { putExtra("notificationKey", it) }
                    data.type?.let { putExtra("notificationType", it) }
                    button.key?.let { putExtra("notificationButtonKey", it) }
                }
            // The request code combines data.id with the button index, since intents that differ
            // only in extras resolve to the same PendingIntent.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    31 * data.id + index + 1,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                )
            builder.addAction(0, button.text, pendingIntent)
        }
        return builder
    }

    private fun applyBigPicture(builder: NotificationCompat.Builder, image: Bitmap?): NotificationCompat.Builder {
        if (image != null) {
            // The image serves as the large icon while the notification is collapsed. The null
            // bigLargeIcon hides that icon when it is expanded, so the picture does not appear
            // twice.
            builder.setLargeIcon(image).setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).bigLargeIcon(null as Bitmap?))
        }
        return builder
    }

    /**
     * Runs before every post. If a channel with this id already exists, the system keeps its
     * importance.
     */
    private fun createChannel(channelId: String, channelName: String) {
        NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            .also { getNotificationManager().createNotificationChannel(it) }
    }

    private fun getChannelId(data: NotificationData) = data.channelId ?: "skyfare_common_channel"

    private fun getChannelName(data: NotificationData) = data.channelName ?: "Skyfare"

    private fun getNotificationManager() = notificationManager.value

    private fun showNotification(
        intent: Intent,
        data: NotificationData,
        bitmap: Bitmap? = null,
    ) {
        // Reports receipt only for payloads that have a key. The returned Completable is
        // subscribed to without waiting for it.
        data.key?.let { sendPushReceivedDataUseCase(it).subscribe() }

        // The action also serves as the group key below, so notifications with the same action are
        // bundled together.
        intent.action = data.action
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK,
        )

        // Copies payload entries other than id as extras, and only their String values. For
        // example, {id: 7, screen: "deals", count: 3} adds only screen.
        data.payload
            ?.filterKeys { it != "id" }
            ?.forEach {
                if (it.value is String) {
                    intent.putExtra(it.key, it.value.toString())
                }
            }
        data.targetLocales?.let { intent.putStringArrayListExtra("target_locales", it as ArrayList<String>) }
        data.key?.let { intent.putExtra("notificationKey", it) }
        data.type?.let { intent.putExtra("notificationType", it) }
        intent.putExtra("notificationIsPush", data.isPush)

        // Uses data.id as the request code, so content intents of different notifications do not
        // resolve to the same PendingIntent.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                data.id,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
            )

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = getChannelId(data)
        createChannel(channelId, getChannelName(data))

        // A factory rather than a single builder, because addActionButtons and applyBigPicture
        // change the builder they receive. Each call returns a fresh builder, so the summary
        // carries neither buttons nor picture.
        val notificationBuilder: () -> NotificationCompat.Builder = {
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(brandResourcesProvider.notificationIconRes)
                .setColor(ContextCompat.getColor(context, R.color.notification_accent))
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.body))
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent)
                .setGroup(data.action)
        }

        // Posted under data.id, so a later push with the same id replaces this notification.
        postNotification(
            applyBigPicture(addActionButtons(notificationBuilder(), data), bitmap)
                .build(),
            data.id,
        )

        // Uses the action's hash as the id, so each group updates one summary. A null action gives
        // id 0.
        postNotification(
            notificationBuilder()
                .setGroupSummary(true)
                .setGroupAlertBehavior(0)
                .build(),
            data.action?.hashCode() ?: 0,
        )
    }

    private fun postNotification(
        notification: Notification,
        id: Int,
    ) {
        getNotificationManager().notify(id, notification)
    }

    /**
     * Nothing runs until the result is subscribed. The work then runs on the io scheduler, because
     * the image fetch blocks.
     */
    fun handlePushData(
        intent: Intent,
        data: NotificationData,
    ): Completable {
        val completable =
            if (data.imageUrl.isNullOrBlank().not()) {
                Completable
                    .fromCallable {
                        val futureTarget =
                            Glide.with(context)
                                .asBitmap()
                                .timeout(60_000)
                                .load(data.imageUrl)
                                .submit()
                        // Blocks this io thread until Glide delivers the bitmap or the load fails.
                        val image = futureTarget.get()
                        Glide.with(context).clear(futureTarget)
                        showNotification(intent, data, image)
                    }.doOnError {
                        appLogger.logError(it)
                        if (it is HttpException) {
                            appLogger.logMessage("Img fetch failed with HTTP ERROR with status code  ${it.statusCode} on load URL ${data.imageUrl}")
                        }
                        showNotification(intent, data)
                    }
            } else {
                Completable.fromCallable {
                    showNotification(intent, data)
                }
            }
        return completable.subscribeOn(Schedulers.io())
    }
}
