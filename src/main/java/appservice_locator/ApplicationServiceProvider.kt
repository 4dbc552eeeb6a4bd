package appservice_locator

/** The application as a service locator: the service bound to a type, or null when none is. */
interface ApplicationServiceProvider {
    fun getService(type: Class<*>): Any?
}
