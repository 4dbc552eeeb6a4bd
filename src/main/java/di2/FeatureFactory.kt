package di2

import app.api.ApiProvider
import app.api.ServiceProvider
import app.di12.createComponent

/**
 * Фабрика для создания feature
 */
object FeatureFactory {
    /**
     * Создаёт api фичи из переданных зависимостей.
     */
    fun create(deps: ServiceProvider): ApiProvider {
        // Builds the component from the default api provider and the given dependencies.
        return createComponent(ApiProvider.Default, deps)
    }
}
