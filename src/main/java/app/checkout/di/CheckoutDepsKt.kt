/*
 * Routes the companion Holder to CheckoutComponentCreator and returns its component unchanged.
 */
package app.checkout.di

import injection.CheckoutComponentCreator

internal fun CheckoutComponent.Holder.createComponent(deps: CheckoutDependencies): CheckoutComponent {
    return CheckoutComponentCreator.create(deps)
}
