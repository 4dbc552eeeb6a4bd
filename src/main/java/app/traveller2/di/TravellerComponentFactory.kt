/*
 * Builds TravellerComponent by hand. The factory ignores the dependencies argument and, for each
 * create call, makes a fresh toggle state, input store and validation store, with the input store
 * seeded by the default document country.
 */
package app.traveller2.di

import app.traveller2.ToggleState
import app.traveller2.TravellerComponent
import app.traveller2.TravellerDependencies
import app.traveller2.TravellerInputStore
import document.validation.DefaultValidatorFactory
import isocodes.CountryCode
import validation2.DefaultStepOneValidationStore

/** TravellerComponent's factory as Dagger would generate it (the build runs no annotation processing). */
internal object TravellerComponentFactory {
    /**
     * A fun interface, so the lambda in factory converts to it directly.
     */
    fun interface Factory {
        fun create(deps: TravellerDependencies, defaultDocumentCountryCode: CountryCode): TravellerComponent
    }

    fun factory() = Factory { _, defaultDocumentCountryCode ->
        object : TravellerComponent {
            // A new instance per component, so no state is shared between components.
            override val toggleState = ToggleState()
            override val validator = DefaultValidatorFactory
            override val inputStore = TravellerInputStore(defaultDocumentCountryCode)
            override val storage = DefaultStepOneValidationStore()
        }
    }
}
