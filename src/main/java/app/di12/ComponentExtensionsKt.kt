/*
 * Extension on ApiProvider.DefaultHolder that forwards component creation to ComponentFactory's
 * companion create().
 */
package app.di12

import app.api.ApiProvider
import app.api.ServiceProvider

public fun ApiProvider.DefaultHolder.createComponent(deps: ServiceProvider): ApiProvider = ComponentFactory.create(deps)
