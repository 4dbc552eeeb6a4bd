/*
 * Supplies the fixed orderings for payment channels and payment methods, and each public function
 * hands back one shared comparator instance. Methods are ranked by their kind, and channels are
 * compared directly. PaymentSelection uses these orderings to decide which channel and which
 * method come first when it falls back to defaults.
 */
package payment2

import java.util.Comparator

private val paymentMethodComparator: Comparator<PaymentMethod> = object : Comparator<PaymentMethod> {

    // Compares only the rank of each kind, from Ideal at 1 to Sbp at 5. Any two Gateway values, or
    // any two Ideal values, compare as 0.
    override fun compare(a: PaymentMethod, b: PaymentMethod): Int {
        return a.rank().compareTo(b.rank())
    }

    private fun PaymentMethod.rank(): Int {
        return when (this) {
            is PaymentMethod.Ideal ->
                1

            PaymentMethod.Sofort ->
                2

            is PaymentMethod.Gateway ->
                3

            PaymentMethod.Card ->
                4

            PaymentMethod.Sbp ->
                5
        }
    }
}

private val paymentTypeComparator: Comparator<ProcessingChannel> =
    Comparator { a, b ->
        comparePaymentTypes(a, b)
    }

/**
 * With only ACQUIRING and GDS possible, GDS sorts first: compare(ACQUIRING, GDS) is 1 and
 * compare(GDS, ACQUIRING) is -1.
 */
private fun comparePaymentTypes(a: ProcessingChannel, b: ProcessingChannel): Int {
    if (a == b) {
        return 0
    }
    return when (a) {
        ProcessingChannel.ACQUIRING -> 1
        ProcessingChannel.GDS -> -1
    }
}

fun paymentTypeComparator(): Comparator<ProcessingChannel> {
    return paymentTypeComparator
}

fun paymentMethodComparator(): Comparator<PaymentMethod> {
    return paymentMethodComparator
}
