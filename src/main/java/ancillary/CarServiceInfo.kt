package ancillary

/**
 * Ancillary is delegated to info; only type is public.
 */
class CarServiceInfo(
    private val carNumber: String,
    private val serviceClass: String,
    val type: ServiceType,
    private val info: AncProductInfo
) : AncillaryProduct, Ancillary by info {

    enum class ServiceType { BY_DEMAND, BY_PASSENGER }
}
