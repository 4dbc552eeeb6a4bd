package app.di5

import net.selberex.HostConfig
import network.client.ApiClientFactory
import push.impl.SubscriptionApi
import norrovo.SubscriptionMapper

/**
 * Модуль для создания API сервисов и репозиториев
 */
interface ApiModule {

    companion object {

        /**
         * Создает API сервис для работы с подписками
         * 
         * @param baseUrlProvider поставщик базового URL
         * @param retrofit фабрика Retrofit
         * @return API сервис
         */
        @JvmStatic
        fun provideApiService(
            baseUrlProvider: HostConfig,
            retrofit: ApiClientFactory
        ): SubscriptionApi {
            // The client is built for the base URL taken from HostConfig, and the SubscriptionApi
            // proxy is then created from that client.
            return retrofit
                .create(baseUrlProvider.provideBaseUrl())
                .create(SubscriptionApi::class.java)
        }

        /**
         * Создает репозиторий для работы с подписками
         * 
         * @return репозиторий подписок
         */
        @JvmStatic
        fun provideRepository(): SubscriptionMapper {
            // Returns a new SubscriptionMapper on every call; nothing is cached here.
            return SubscriptionMapper()
        }
    }
}
