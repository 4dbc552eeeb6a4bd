package app.transport.codes

const val FLY_ARYSTAN_NAME = "FlyArystan"

private val AIR_ASTANA_CODE = CarrierCode("KC")
private val AIR_FLY_ARYSTAN_CODE = CarrierCode("KCFA")

/**
 * Для кода KC четырёхзначный номер рейса означает перевозчика FlyArystan.
 */
fun resolveCarrier(
    operatingCarrier: CarrierCode,
    number: String?
): CarrierCode {
    // KC with a 3-character number stays KC, and a 4-character one becomes KCFA. A null number,
    // another length or another carrier keeps the operating carrier.
    return when {
        operatingCarrier == AIR_ASTANA_CODE &&
                number?.length == 3 -> AIR_ASTANA_CODE
        operatingCarrier == AIR_ASTANA_CODE &&
                number?.length == 4 -> AIR_FLY_ARYSTAN_CODE

        else -> operatingCarrier
    }
}

fun getAirAstanaCode(): CarrierCode {
    return AIR_ASTANA_CODE
}
fun getAirFlyArystanCode(): CarrierCode {
    return AIR_FLY_ARYSTAN_CODE
}

/**
 * The carrier rule as its callers use it: the resolved code as its string.
 */
object AirlineCodes {
    val airFlyArystanCode: String get() = AIR_FLY_ARYSTAN_CODE.value

    fun resolveCarrier(carrier: CarrierCode, number: FlightNumber?): String =
        resolveCarrier(carrier, number?.value).value
}
