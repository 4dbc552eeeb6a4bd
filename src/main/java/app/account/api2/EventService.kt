package app.account.api2

import we.b_2

interface EventService {

    /**
     * Parameters arrive already serialized as a JSON string; callers build it.
     */
    fun sendEvent(
        paramsJsonString: String,
    ): b_2
}
