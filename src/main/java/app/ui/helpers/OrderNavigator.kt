/*
 * openOrder passes orderNumber to the application's copyToClipboard extension, with block as its
 * showMessageIfNeed argument.
 */
package app.ui.helpers

import android.app.Application
import app.ext2.copyToClipboard

class OrderNavigator (private val application: Application) {

    fun openOrder(orderNumber: String, block: () -> Unit){
        application.copyToClipboard(orderNumber, showMessageIfNeed = block)
    }
}
