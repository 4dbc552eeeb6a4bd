/*
 * Declares a component exposing a ZendaRioViewModel; the companion builds one from
 * ProfileDependencies through the factory returned by BookingComponentFactory.createFactory().
 */
package app.di2

import app.zendario.ZendaRioViewModel

interface ProfileComponent {

    interface Factory {

        fun create(
            deps: ProfileDependencies
        ): ProfileComponent
    }

    val features: ZendaRioViewModel

    companion object {
        fun create(deps: ProfileDependencies): ProfileComponent {
            return BookingComponentFactory.createFactory().create(deps)
        }
    }
}
