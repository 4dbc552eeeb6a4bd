/*
 * Lists what a traveller component exposes; the empty companion gives createApi a receiver.
 */
package app.traveller2

import document.validation.ValidatorFactory
import validation2.StepOneValidationStore

interface TravellerComponent {
    val toggleState: ToggleState
    val validator: ValidatorFactory
    val inputStore: TravellerInputStore
    val storage: StepOneValidationStore

    companion object
}
