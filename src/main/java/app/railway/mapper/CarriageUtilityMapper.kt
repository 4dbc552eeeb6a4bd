/*
 * Translates carriage utility values between the domain CarriageUtility enum and the
 * CarriageUtilityJson enum. Each direction pairs twenty-nine constants by identical name and in
 * the same order. No two constants share a target, so mapping a value out and back yields the
 * original. Only the JSON-to-domain direction accepts and returns null; the domain-to-JSON
 * direction requires a non-null value.
 */
package app.railway.mapper

import app.carriage.CarriageUtility
import ru.zenvinex.api.booking.model.railway.CarriageUtilityJson

/**
 * Holds no state, so a single instance can be reused and its two methods called in any order.
 */
class CarriageUtilityMapper {

    /**
     * The when is exhaustive with no else branch. A new CarriageUtility constant fails compilation
     * here until it is given a JSON counterpart, rather than being silently dropped.
     */
    fun toCarriageUtilityJson(service: CarriageUtility): CarriageUtilityJson {
        return when (service) {
            CarriageUtility.HAS_ELECTRONIC_REGISTRATION -> CarriageUtilityJson.HAS_ELECTRONIC_REGISTRATION
            CarriageUtility.BEDCLOTHES -> CarriageUtilityJson.BEDCLOTHES
            CarriageUtility.MEAL -> CarriageUtilityJson.MEAL
            CarriageUtility.WIFI -> CarriageUtilityJson.WIFI
            CarriageUtility.TV -> CarriageUtilityJson.TV
            CarriageUtility.HYGIENIC_KIT -> CarriageUtilityJson.HYGIENIC_KIT
            CarriageUtility.PRESS -> CarriageUtilityJson.PRESS
            CarriageUtility.AIR_CONDITIONING -> CarriageUtilityJson.AIR_CONDITIONING
            CarriageUtility.BIO_TOILET -> CarriageUtilityJson.BIO_TOILET
            CarriageUtility.PLAID -> CarriageUtilityJson.PLAID
            CarriageUtility.WASHBASIN_IN_COMPARTMENT -> CarriageUtilityJson.WASHBASIN_IN_COMPARTMENT
            // SHOWER_ROOM_IN_COMPARTMENT and SHOWER_ROOM_IN_TRAIN are separate constants, and each
            // maps only to its own namesake; the mapping never merges or renames values.
            CarriageUtility.SHOWER_ROOM_IN_COMPARTMENT -> CarriageUtilityJson.SHOWER_ROOM_IN_COMPARTMENT
            CarriageUtility.HYGIENIC_SHOWER -> CarriageUtilityJson.HYGIENIC_SHOWER
            CarriageUtility.SOCKET_220V -> CarriageUtilityJson.SOCKET_220V
            CarriageUtility.SLIPPERS -> CarriageUtilityJson.SLIPPERS
            CarriageUtility.PETS_CARRIAGE -> CarriageUtilityJson.PETS_CARRIAGE
            CarriageUtility.PLACES_FOR_PASSENGER_WITH_BABY -> CarriageUtilityJson.PLACES_FOR_PASSENGER_WITH_BABY
            CarriageUtility.TRANSFER -> CarriageUtilityJson.TRANSFER
            CarriageUtility.RESTAURANT_CAR_OR_BUFFET -> CarriageUtilityJson.RESTAURANT_CAR_OR_BUFFET
            CarriageUtility.LUGGAGE_COMPARTMENT -> CarriageUtilityJson.LUGGAGE_COMPARTMENT
            CarriageUtility.SHOWER_ROOM_IN_TRAIN -> CarriageUtilityJson.SHOWER_ROOM_IN_TRAIN
            CarriageUtility.SAFE -> CarriageUtilityJson.SAFE
            CarriageUtility.IMPROVED_SERVICES -> CarriageUtilityJson.IMPROVED_SERVICES
            CarriageUtility.HIGH_COMFORT_WAITING_ROOM_SERVICES -> CarriageUtilityJson.HIGH_COMFORT_WAITING_ROOM_SERVICES
            CarriageUtility.INFOTAINMENT_SERVICE -> CarriageUtilityJson.INFOTAINMENT_SERVICE
            CarriageUtility.HOT_DRINK -> CarriageUtilityJson.HOT_DRINK
            CarriageUtility.USB_SOCKET -> CarriageUtilityJson.USB_SOCKET
            CarriageUtility.EXCURSION_SERVICE -> CarriageUtilityJson.EXCURSION_SERVICE
            CarriageUtility.PANORAMIC_SALON -> CarriageUtilityJson.PANORAMIC_SALON
        }
    }

    /**
     * This is the inverse of toCarriageUtilityJson. It is widened to nullable types so that a null
     * input yields null instead of needing a check at the call site.
     */
    fun toDomainService(json: CarriageUtilityJson?): CarriageUtility? {
        // Because the subject is nullable, exhaustiveness also requires the null branch. Removing
        // it would make this when expression fail to compile.
        return when (json) {
            // Null is the only input that produces null; every JSON constant maps to a non-null
            // domain value.
            null -> null
            CarriageUtilityJson.HAS_ELECTRONIC_REGISTRATION -> CarriageUtility.HAS_ELECTRONIC_REGISTRATION
            CarriageUtilityJson.BEDCLOTHES -> CarriageUtility.BEDCLOTHES
            CarriageUtilityJson.MEAL -> CarriageUtility.MEAL
            CarriageUtilityJson.WIFI -> CarriageUtility.WIFI
            CarriageUtilityJson.TV -> CarriageUtility.TV
            CarriageUtilityJson.HYGIENIC_KIT -> CarriageUtility.HYGIENIC_KIT
            CarriageUtilityJson.PRESS -> CarriageUtility.PRESS
            CarriageUtilityJson.AIR_CONDITIONING -> CarriageUtility.AIR_CONDITIONING
            CarriageUtilityJson.BIO_TOILET -> CarriageUtility.BIO_TOILET
            CarriageUtilityJson.PLAID -> CarriageUtility.PLAID
            CarriageUtilityJson.WASHBASIN_IN_COMPARTMENT -> CarriageUtility.WASHBASIN_IN_COMPARTMENT
            CarriageUtilityJson.SHOWER_ROOM_IN_COMPARTMENT -> CarriageUtility.SHOWER_ROOM_IN_COMPARTMENT
            CarriageUtilityJson.HYGIENIC_SHOWER -> CarriageUtility.HYGIENIC_SHOWER
            CarriageUtilityJson.SOCKET_220V -> CarriageUtility.SOCKET_220V
            CarriageUtilityJson.SLIPPERS -> CarriageUtility.SLIPPERS
            CarriageUtilityJson.PETS_CARRIAGE -> CarriageUtility.PETS_CARRIAGE
            CarriageUtilityJson.PLACES_FOR_PASSENGER_WITH_BABY -> CarriageUtility.PLACES_FOR_PASSENGER_WITH_BABY
            CarriageUtilityJson.TRANSFER -> CarriageUtility.TRANSFER
            CarriageUtilityJson.RESTAURANT_CAR_OR_BUFFET -> CarriageUtility.RESTAURANT_CAR_OR_BUFFET
            CarriageUtilityJson.LUGGAGE_COMPARTMENT -> CarriageUtility.LUGGAGE_COMPARTMENT
            CarriageUtilityJson.SHOWER_ROOM_IN_TRAIN -> CarriageUtility.SHOWER_ROOM_IN_TRAIN
            CarriageUtilityJson.SAFE -> CarriageUtility.SAFE
            CarriageUtilityJson.IMPROVED_SERVICES -> CarriageUtility.IMPROVED_SERVICES
            CarriageUtilityJson.HIGH_COMFORT_WAITING_ROOM_SERVICES -> CarriageUtility.HIGH_COMFORT_WAITING_ROOM_SERVICES
            CarriageUtilityJson.INFOTAINMENT_SERVICE -> CarriageUtility.INFOTAINMENT_SERVICE
            CarriageUtilityJson.HOT_DRINK -> CarriageUtility.HOT_DRINK
            CarriageUtilityJson.USB_SOCKET -> CarriageUtility.USB_SOCKET
            CarriageUtilityJson.EXCURSION_SERVICE -> CarriageUtility.EXCURSION_SERVICE
            // This is the last of the twenty-nine pairs. This table must stay in step with
            // toCarriageUtilityJson so that a value mapped out and back comes back unchanged.
            CarriageUtilityJson.PANORAMIC_SALON -> CarriageUtility.PANORAMIC_SALON
        }
    }
}
