/*
 * Gives callers the app's AppModules set without their building it.
 */
package app.settings2

interface ModulesProvider {
    val modules: AppModules
}
