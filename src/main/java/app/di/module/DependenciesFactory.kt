package app.di.module

import di.ComponentHolder

/**
 * Hands out the application component to graphs that build their own factories from it.
 */
interface DependenciesFactory {

    interface Provider : ComponentHolder {
        fun getDependenciesFactory(): DependenciesFactory
    }
}
