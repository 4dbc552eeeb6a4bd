/*
 * Defines the view_orders event on BasicParams, adding no parameters.
 */
package app.analytics4

import params.BasicParams

class ViewOrdersEvent(): BasicParams() {
    override val eventName get() = "view_orders"
}
