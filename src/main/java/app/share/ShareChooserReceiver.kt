/*
 * Opens the system app chooser for a share intent and registers a receiver on the application
 * context for the broadcast sent when a target is picked. showChooser builds an app-specific
 * action, replaces any previously tracked receiver with a new one, and passes a one-shot
 * PendingIntent broadcast to Intent.createChooser as the callback. When that broadcast arrives,
 * onReceive unregisters the receiver only if it is still the current one. The action string and
 * the weak reference to the current receiver live in the companion object and are accessed only
 * inside @Synchronized companion methods.
 */
package app.share

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.ext2.AndroidVersions
import app.resources.StringResourceIds
import java.lang.ref.WeakReference

/**
 * Показывает выбор приложения через [Intent.createChooser] и регистрирует ресивер,
 * на который система отправляет результат выбора.
 */
class ShareChooserReceiver : BroadcastReceiver() {

    /**
     * Any matching broadcast ends the registration; the intent's contents are not read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        unregisterIfCurrent(context, this)
    }

    companion object {
        private const val EXTRA_RECEIVER_TOKEN = "receiver_token"
        private var targetChosenReceiveAction: String? = null
        /**
         * Starts empty; once cleared or collected, get() returns null and both unregister paths do
         * nothing.
         */
        private var receiverRef = WeakReference<ShareChooserReceiver>(null)

        /**
         * Показывает выбор приложения для интента из [Intent.EXTRA_INTENT] в [chooserIntent].
         *
         * Одновременно зарегистрирован только один [ShareChooserReceiver]: предыдущий снимается с регистрации.
         */
        @Synchronized
        fun showChooser(context: Context, chooserIntent: Intent) {
            // Built once per process, so package "com.example" gives
            // "com.example/app.share.ShareChooserReceiver_ACTION".
            if (targetChosenReceiveAction == null) {
                targetChosenReceiveAction = "${context.packageName}/${ShareChooserReceiver::class.java.name}_ACTION"
            }

            val appContext = context.applicationContext

            // The previous receiver is unregistered first, so at most one tracked receiver stays
            // registered.
            receiverRef.get()?.let {
                appContext.unregisterReceiver(it)
                receiverRef.clear()
            }

            val receiver = ShareChooserReceiver()
            receiverRef = WeakReference(receiver)
            // From Android 14, apps targeting that level must pass an export flag when registering
            // a runtime receiver for non-system broadcasts, or registration throws.
            if (AndroidVersions.isUpsideDownCakeOrLater) {
                appContext.registerReceiver(
                    receiver,
                    IntentFilter(targetChosenReceiveAction),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                appContext.registerReceiver(receiver, IntentFilter(targetChosenReceiveAction))
            }

            // setPackage limits delivery of the callback broadcast to this app.
            val responseIntent = Intent(targetChosenReceiveAction).setPackage(context.packageName)
            responseIntent.putExtra(EXTRA_RECEIVER_TOKEN, receiver.hashCode())

            // This is null if the extra is missing or is not an Intent.
            val intent = chooserIntent.extras?.get(Intent.EXTRA_INTENT) as? Intent
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast for
            // the same intent, so an older chooser's callback can no longer fire. FLAG_ONE_SHOT
            // allows only one send.
            val sender = PendingIntent.getBroadcast(
                context,
                0,
                responseIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Extra initial targets from the caller's chooser intent are copied onto the new
            // chooser.
            val additionalIntents =
                chooserIntent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)

            val newIntent = Intent.createChooser(
                intent,
                context.getString(StringResourceIds.chooserTitle),
                sender.intentSender
            )
            newIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, additionalIntents)

            context.startActivity(newIntent)
        }

        /**
         * Снимает [receiver] с регистрации, если он зарегистрирован сейчас.
         */
        @Synchronized
        private fun unregisterIfCurrent(
            context: Context,
            receiver: ShareChooserReceiver
        ) {
            // With no current receiver nothing happens, and a stale receiver returns early without
            // unregistering.
            receiverRef.get()?.let {
                if (it !== receiver) return

                context.applicationContext.unregisterReceiver(receiver)
                receiverRef.clear()
            }
        }
    }
}
