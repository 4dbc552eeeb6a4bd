/*
 * Models one passenger row in five forms: seated with place, transport and tariff text, without a
 * place, with an error, a child without a place, or an index alone. Each form keys its id on
 * passengerIndex with first component 0 and compares content by data-class equality.
 */
package app.travel.state

import adapter.DiffItem
import app.core.text.Text

interface PassengerState : DiffItem {
    data class PassengerWithPlace(
        val passengerIndex: Int,
        val fullName: String,
        val placeInfo: Text,
        val transportInfo: Text,
        val tariffInfo: Text,
    ) : PassengerState {
        /**
         * The id does not depend on the form, so a passenger at index 2 moving from EmptyPlace to
         * PassengerWithPlace keeps its id, while equality fails because the classes differ.
         */
        override val id get() = DiffItem.ItemIndex(0, passengerIndex)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class EmptyPlace(
        val passengerIndex: Int,
        val fullName: String,
    ) : PassengerState {
        override val id get() = DiffItem.ItemIndex(0, passengerIndex)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class ErrorPlace(
        val passengerIndex: Int,
        val fullName: String,
        val error: Text,
    ) : PassengerState {
        override val id get() = DiffItem.ItemIndex(0, passengerIndex)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class ChildWithoutPlace(
        val passengerIndex: Int,
        val fullName: String,
        val tariffInfo: Text,
    ) : PassengerState {
        override val id get() = DiffItem.ItemIndex(0, passengerIndex)

        override fun isSameContentAs(other: DiffItem) = this == other
    }

    data class EmptyPassenger(
        val passengerIndex: Int,
    ) : PassengerState {
        override val id get() = DiffItem.ItemIndex(0, passengerIndex)

        override fun isSameContentAs(other: DiffItem) = this == other
    }
}
