/*
 * Gives shared access to a Seat helper and to an IUtilityServiceInternal that is built on the
 * first read of service, which configure also triggers.
 */
package utility

class UtilityServiceLocator {
    private val serviceLazy = lazy<IUtilityServiceInternal> { IUtilityServiceInternal() }

    val helper = Seat()

    val service: IUtilityServiceInternal get() = serviceLazy.value

    /**
     * Resets only the helper and leaves the service untouched.
     */
    fun reset() = helper.reset()

    fun configure(configuration: UtilityServiceConfiguration) {
        service.configure(configuration)
    }

    companion object {
        private const val TAG = "[UtilityServiceLocator]"

        @JvmStatic
        @Volatile
        var instance = UtilityServiceLocator()
            private set
    }
}
