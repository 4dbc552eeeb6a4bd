/*
 * Callback notified when a payment type is shown or hidden, plus a shared listener that ignores
 * both events.
 */
package ru.zenvinex.views

import app.payment6.AdditionalServiceType

interface PaymentTypeListener {

    fun onTypeShown(type: AdditionalServiceType)

    fun onTypeHidden(type: AdditionalServiceType)

    companion object {

        private val NO_OP_LISTENER: PaymentTypeListener = object : PaymentTypeListener {
            override fun onTypeShown(type: AdditionalServiceType) = Unit

            override fun onTypeHidden(type: AdditionalServiceType) = Unit
        }

        // Returns the same instance on each call.
        fun getNoOpListener(): PaymentTypeListener = NO_OP_LISTENER
    }
}
