package app.provider

import io.reactivex.Observable

/**
 * [ConfigDataSource] источник настроечных параметров.
 *
 * **Описание:**
 *
 * [ConfigDataSource] собирает настройки конфигурации из разных источников.
 * Полученные настроки конфигурации доступны через [getConfigParams] или через [getConfigObservable], что дает возможность
 * получить последние значения настроечных параметров, или подписаться на событие обновления параметров
 *
 */
interface ConfigDataSource {

    /**
     * [getConfigParams] - метод возвращающий настройки конфигурации.
     *
     */
    fun getConfigParams(): Map<String, String>

    /**
     * [setFetchErrorHandler] - установка обработчика для последующей обработки загрузки настроек конфигурации.
     *
     */
    fun setFetchErrorHandler(onError: (Throwable) -> Unit)

    /**
     * [getConfigObservable] - метод возвращающий [Observable] с сообщением о загрузке настроек конфигурации.
     *
     */
    fun getConfigObservable(): Observable<Map<String, String>>
}
