/*
 * Companion extension that delegates building a ThanksComponent from ThanksDeps to
 * ModuleProvider.create.
 */
package booking.thanks.deps

import app.account.injection.ModuleProvider

fun ThanksComponent.Companion.create(
    deps: ThanksDeps,
): ThanksComponent = ModuleProvider.create(deps = deps)
