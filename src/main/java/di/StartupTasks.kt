package di

/**
 * Makes the started component reachable from code that has no provider to ask, such as views and
 * navigators built outside any dependency graph.
 */
object StartupTasks {
    fun prepare(component: AppComponent) {
        AppConfigurationImpl.component = component
    }
}
