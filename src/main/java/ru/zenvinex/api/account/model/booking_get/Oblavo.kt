package ru.zenvinex.api.account.model.booking_get

import java.io.Serializable

class Oblavo : Serializable {

    var onlineRegState: String? = null
        private set

    companion object {

        /**
         * Extension on a nullable receiver. A null Oblavo or a missing state reads as
         * unavailable, and only the exact "available" matches.
         */
        fun Oblavo?.isOnlineRegAvailable() = this?.onlineRegState == "available"

    }
}
