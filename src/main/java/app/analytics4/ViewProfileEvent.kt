package app.analytics4

import params.BasicParams

/**
 * Carries no parameters; the flat name alone identifies the view.
 */
class ViewProfileEvent(): BasicParams() {
    override fun getEventName() = "view_profile"
}
