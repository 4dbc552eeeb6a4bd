package notification.data

/** One notification the app shows: from a push, from a chain step, or from the debug panel. */
data class NotificationData(
    val id: Int = 0,
    val key: String? = null,
    val type: String? = null,
    val title: String = "",
    val body: String = "",
    val action: String? = null,
    val imageUrl: String? = null,
    val clickUrl: String? = null,
    val payload: Map<String, Any?>? = null,
    val data: Map<String, String>? = null,
    val targetLocales: List<*>? = null,
    val buttons: List<NotificationButton>? = null,
    val channelId: String? = null,
    val channelName: String? = null,
    val isPush: Boolean = false,
) {
    data class NotificationButton(val key: String?, val text: String, val url: String? = null)
}
