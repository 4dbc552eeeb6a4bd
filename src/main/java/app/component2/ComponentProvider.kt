/*
 * Builds booking components through a companion object that forwards every create call to one
 * factory, obtained when the companion is first initialised.
 */
package app.component2

import booking4.BookingComponent
import booking4.BookingDependencies

interface ComponentProvider : BookingComponent {

    interface ComponentFactory {
        fun create(deps: BookingDependencies): BookingComponent
    }

    companion object DefaultComponentProvider : ComponentFactory {

        /**
         * The fully qualified name resolves to the package-level ComponentFactory, not to the
         * nested interface of the same name.
         */
        private val factory: ComponentFactory = app.component2.ComponentFactory.create()

        override fun create(deps: BookingDependencies): BookingComponent {
            return factory.create(deps)
        }
    }

}
