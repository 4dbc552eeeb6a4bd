/*
 * Analytics event "support.faq.tap" that carries the screen name under the "screen" key.
 */
package solsaza

import params.BasicParams

class SupportFaqTapEvent(screen: String) : BasicParams() {

    override val eventName: String
        get() = "support.faq.tap"

    init {
        put("screen", screen)
    }
}
