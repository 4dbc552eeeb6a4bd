package di

/**
 * The application component, for the few classes that inject themselves without a provider.
 * StartupTasks.prepare sets it while the application is created.
 */
object AppConfigurationImpl {
    internal lateinit var component: AppComponent

    @JvmStatic
    fun component(): AppComponent = component
}
