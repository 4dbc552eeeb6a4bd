package addon

import additionalservices.model.AdditionType

/** The kind of an additional service row in the payment details, and the group it is listed under. */
enum class AddonUiType(val additionType: AdditionType) {
    GUARANTEE(AdditionType.GENERAL),
    COVERAGE(AdditionType.GENERAL),
    INSURANCE(AdditionType.GENERAL),
    ONLINE_REG(AdditionType.AVIA),
    REFUND(AdditionType.GENERAL),
    VIP(AdditionType.GENERAL),
    SEAT_SELECTION(AdditionType.AVIA),
    PRIORITY_SUPPORT(AdditionType.GENERAL),
    MEAL(AdditionType.AVIA),
    RZD_BEDDING(AdditionType.RZD),
    BAGGAGE(AdditionType.AVIA),
}
