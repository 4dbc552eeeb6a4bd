/*
 * Component interface whose companion implements Factory by delegating to whatever instance
 * ComponentFactoryProvider.provide() returns.
 */
package app.di12

import app.api.ApiProvider
import app.api.ServiceProvider

public interface ComponentFactory : ApiProvider {

    public interface Factory {
        public fun create(deps: ServiceProvider): ComponentFactory
    }

    public companion object : Factory by ComponentFactoryProvider.provide()
}
