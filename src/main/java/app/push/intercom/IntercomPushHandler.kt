/*
 * Claims push payloads that the Intercom client recognises, returning them tagged with type
 * "intercom", and returns null for anything else, including a missing payload.
 */
package app.push.intercom

import account.session.AccountView
import android.app.Application
import android.content.Context
import io.intercom.android.sdk.push.IntercomPushClient
import notification.chain.NotificationChain
import notification.data.NotificationData

class IntercomPushHandler(private val context: Context,
						  private val account: AccountView) : NotificationChain() {
	private val client: IntercomPushClient = IntercomPushClient()

	override fun handle(notification: NotificationData): NotificationData? {
		val data = notification.data
		if (data != null) {
			if (client.isIntercomPush(data)) {
				// The push goes to Intercom only while isLoading is true and the context is an
				// Application; otherwise it is still claimed and returned.
				if (account.isLoading && context is Application) {
					client.handlePush(context, data)
				}
				return NotificationData(
					type = NOTIFICATION_TYPE,
					data = data
				)
			}
		}
		return null
	}

	companion object {
		private const val NOTIFICATION_TYPE = "intercom"
	}
}
