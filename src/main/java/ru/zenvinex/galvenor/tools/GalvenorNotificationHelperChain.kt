package ru.zenvinex.galvenor.tools

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import notification.chain.NotificationChain
import notification.data.NotificationData
import ru.zenvinex.core.main.utils.containsAllKeys

/**
 * Chain step that turns a Galvenor payload into NotificationData. It yields null unless message,
 * clickUrl and uniqueKey are all present.
 */
class GalvenorNotificationHelperChain(
    private val gson: Gson
) : NotificationChain() {

    private fun Gson.toButtonsMap(
        jsonString: String
    ): List<Map<String, String>>? {
        // Stays null when the string is not a JSON list of string maps, so bad buttons are dropped
        // instead of failing the notification.
        var buttons: List<Map<String, String>>? = null
        try {
            val listType = object : TypeToken<List<Map<String, String>>>() {}.type
            buttons = fromJson(jsonString, listType)
        } catch (e: Exception) {
            // malformed buttons are ignored
        }
        return buttons
    }

    override fun handle(data: NotificationData): NotificationData? {
        val payload = data.payload
        return if(payload != null && payload.containsAllKeys("message", "clickUrl", "uniqueKey")) {
            // A missing, non-string or blank type falls back to GALVENOR_DEFAULT_PUSH.
            val type = if((payload["type"] as? String).isNullOrBlank()) {
                GALVENOR_DEFAULT_PUSH
            } else {
                payload["type"]?.toString()
            }
            val deeplink = payload["clickUrl"] as? String
            val pushId = payload["uniqueKey"] as? String

            val title = (payload["title"] as? String).orEmpty()
            val message = (payload["message"] as? String).orEmpty()
            val clickUrl = payload["clickUrl"] as? String ?: deeplink
            val imageUrl = payload["imageUrl"] as? String
            val customPayload = payload
            val dataMap = data.data
            val isPush = data.isPush
            // At most three buttons are kept. A button without "text" is skipped
            // and the rest of the notification is still built.
            val buttons = payload["buttons"]
                ?.let { gson.toButtonsMap(it.toString()) }
                ?.take(3)?.mapNotNull {
                    NotificationData.NotificationButton(
                        it.get("uniqueKey"),
                        it.get("text") ?: return@mapNotNull null,
                        it.get("url")
                    )
                }
            // target_locales is kept only when it is a List, and its elements are not checked.
            val targetLocales = payload["target_locales"] as? List<*>

            NotificationData(
                key = pushId,
                type = type,
                title = title,
                body = message,
                action = deeplink,
                imageUrl = imageUrl,
                clickUrl = clickUrl,
                payload = customPayload,
                buttons = buttons,
                targetLocales = targetLocales,
                data = dataMap,
                isPush = isPush,
            )
        } else {
            null
        }
    }
}
