/*
 * Analytics event "support.chat.tap" that carries the screen name under the "screen" key.
 */
package solsaza

import params.BasicParams

class SupportChatTapEvent(screen: String) : BasicParams() {

    override val eventName: String
        get() = "support.chat.tap"

    init {
        put("screen", screen)
    }
}
