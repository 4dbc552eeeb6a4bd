/*
 * Links each offer type to its product class and to an external string code, and resolves the type
 * of an offer class.
 */
package ancillary4

enum class ProductType(private val productClass: Class<out ProductOffer>) {
    ADDITIONAL_BAGGAGE(
        BaggageProduct::class.java
    ),
    SEAT_SELECTION(SeatSelectionProduct::class.java),
    REFUND(RefundOffer::class.java), GUARANTEE(
        GuaranteeProduct::class.java
    ),
    ONLINE_REGISTRATION(
        RegistrationProduct::class.java
    ),
    PRIORITY_SUPPORT(ZenreTroProduct::class.java),
    RZD_BEDDING(
        RzdBeddingOffer::class.java
    ), MEAL(MealProduct::class.java);

    fun getCode(): String {
        return when (this) {
            ADDITIONAL_BAGGAGE -> "additional_baggage"
            SEAT_SELECTION -> "seat_selection"
            REFUND -> "kb_refund"
            GUARANTEE -> "virtual_interline_insurance"
            ONLINE_REGISTRATION -> "online_registration"
            PRIORITY_SUPPORT -> "support"
            RZD_BEDDING -> "bedding_selection"
            MEAL -> "meal"
        }
    }

    companion object LOOKUP {
        fun fromProductClass(productCls: Class<out ProductOffer>): ProductType {
            // Returns the first constant, in declaration order, whose class is the given class or
            // a supertype of it, so SeatPreferenceProduct resolves to ONLINE_REGISTRATION. For an
            // unmatched class, first throws NoSuchElementException.
            return values().first { it.productClass.isAssignableFrom(productCls) }
        }
    }
}
