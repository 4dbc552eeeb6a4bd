package app.di5

import app.galvenor.di.AppDependencies
import app.notification.ServiceLocator

/**
 * Интерфейс фабрики сервисов
 */
interface ServiceFactory : ServiceLocator {

    /**
     * Фабрика по умолчанию
     */
    companion object ServiceCreator : ServiceFactory.Factory by ServiceFactoryProvider.factory()

    /**
     * Turns app dependencies into a service locator. The companion delegates to the factory from
     * ServiceFactoryProvider.factory().
     */
    interface Factory {

        /**
         * Создает сервисный локатор из зависимостей приложения
         * 
         * @param deps зависимости приложения
         * @return сервисный локатор
         */
        fun create(deps: AppDependencies): ServiceLocator
    }
}
