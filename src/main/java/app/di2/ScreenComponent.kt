/*
 * Declares a component exposing an AncillaryPaymentViewModel; the companion builds one from
 * ScreenDependencies via AccountComponentFactory.createFactory(), and MainComponentHolder calls it
 * on construction.
 */
package app.di2

import app.ancillary.AncillaryPaymentViewModel

interface ScreenComponent {

    interface Factory {

        fun create(
            deps: ScreenDependencies
        ): ScreenComponent
    }

    val features: AncillaryPaymentViewModel

    companion object {
        fun create(deps: ScreenDependencies): ScreenComponent {
            return AccountComponentFactory.createFactory().create(deps)
        }
    }
}
