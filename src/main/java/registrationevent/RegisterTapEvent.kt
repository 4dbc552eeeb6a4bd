package registrationevent

import params.BasicParams

class RegisterTapEvent : BasicParams() {

    /**
     * Built on BasicParams with getEventName, unlike the AnalyticsEvent-based account events.
     */
    override fun getEventName() = "register_tap"
}
