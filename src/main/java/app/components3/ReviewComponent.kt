/*
 * Exposes a VoidViewModel created from AppDependencies and a request id; getFactory delegates to
 * ReviewComponentImpl.
 */
package app.components3

import refund.voided.VoidViewModel

interface ReviewComponent {
    val reviewRouter: VoidViewModel

    interface ComponentFactory {
        fun create(deps: AppDependencies, requestId: Int): ReviewComponent
    }

    companion object FactoryHolder {
        fun getFactory(): ComponentFactory = ReviewComponentImpl.factory()
    }
}
