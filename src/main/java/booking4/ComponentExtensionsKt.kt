/*
 * Adds a companion-level factory that hands the given dependencies to ComponentProvider.create.
 */
package booking4

import app.component2.ComponentProvider

fun BookingComponent.Companion.createComponent(deps: BookingDependencies): BookingComponent {
    return ComponentProvider.create(deps)
}
