package app.analytics

/** Events of the update-app prompt: its showing and the user's answer. */
interface Analytics {
    fun onScreenOpened()
    fun onToggle(enabled: Boolean)
}
