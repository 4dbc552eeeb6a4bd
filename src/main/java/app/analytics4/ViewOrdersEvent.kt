package app.analytics4

import params.BasicParams

/**
 * Uses a flat snake_case name, unlike the dotted orders events.
 */
class ViewOrdersEvent(): BasicParams() {
    override fun getEventName() = "view_orders"
}
