/*
 * Declares the ThanksComponent whose companion object creates instances from ThanksDeps,
 * delegating to ComponentFactory.createFactory().
 */
package app.account.injection

import booking.thanks.deps.ThanksComponent
import booking.thanks.deps.ThanksDeps

internal interface ModuleProvider: ThanksComponent {

    interface Factory {
        fun create(deps: ThanksDeps): ThanksComponent
    }

    companion object : Factory by ComponentFactory.createFactory()
}
