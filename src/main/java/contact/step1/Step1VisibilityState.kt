/*
 * Derives loading and readiness flags for step one from independent booleans; either error flag
 * makes every derived flag false.
 */
package contact.step1

data class Step1VisibilityState(
    val isNoInternetErrorVisible: Boolean = false,
    val isErrorVisible: Boolean = false,
    val isBookingLoaded: Boolean = false,
    val isTariffsLoaded: Boolean = false,
    val isDocumentRequiredInformationVisible: Boolean = false,
    val isTariffsStateInitializer: Boolean = false,
    val isDepartureCityNotEmpty: Boolean = false
) {
    val isContentReady: Boolean
        get() = !isNoInternetErrorVisible && !isErrorVisible && isBookingLoaded

    /**
     * With no error shown, exactly one of isLoading and isContentReady is true, decided by
     * isBookingLoaded.
     */
    val isLoading: Boolean
        get() = !isNoInternetErrorVisible && !isErrorVisible && !isBookingLoaded

    val isContentReadyWithDeparture: Boolean
        get() = isContentReady && isDepartureCityNotEmpty

    /**
     * True once content is ready while either tariff flag is still false.
     */
    val needsTariffsLoad: Boolean
        get() = isContentReady && (!isTariffsLoaded || !isTariffsStateInitializer)

    val isFullyLoaded: Boolean
        get() = !isNoInternetErrorVisible && !isErrorVisible &&
                isBookingLoaded && isTariffsLoaded && isTariffsStateInitializer
}
