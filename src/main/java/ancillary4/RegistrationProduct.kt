/*
 * Groups online-registration offers under one sealed parent that fixes the ONLINE_REGISTRATION
 * type. One variant is plain; the other also records a preferred cabin zone and seat position.
 */
package ancillary4

import ru.zenvinex.core.main.model.Price
import value.types.TransportType

/**
 * Online registration.
 */
sealed class RegistrationProduct(id: OfferId, token: String, price: Price, subgroup: String) :
    ProductOffer(id, token, price, ProductType.ONLINE_REGISTRATION, subgroup)
{
    /**
     * Both variants build their id from the token alone through of.
     */
    class SimpleRegistrationProduct(token: String, price: Price, subgroup: String, private val vehicleTypes: List<TransportType>) :
        RegistrationProduct(of(token), token, price, subgroup)


    class SeatPreferenceProduct(token: String, price: Price, subgroup: String, val cabin: CabinClass2, val position: SeatPosition, private val vehicleTypes: List<TransportType>) :
        RegistrationProduct(of(token), token, price, subgroup)
    {

        enum class CabinClass2 {
            ANY, FRONT, MIDDLE, BACK
        }

        enum class SeatPosition {
            ANY, WINDOW, CENTER, AISLE
        }

    }
}
