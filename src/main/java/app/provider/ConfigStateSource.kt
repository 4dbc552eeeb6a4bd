package app.provider

import io.reactivex.Completable
import io.reactivex.Observable
import ru.zenvinex.config.data.model.ConfigState

/**
 * [ConfigStateSource] - источник загруженных настроек конфигурации.
 *
 */
interface ConfigStateSource {

    /**
     * [setFetchErrorHandler] метод устанавливающий обработчки ошибки в случае, если загрузка настроек завершилась неуспешно.
     *
     * @param onError обработчик ошибки.
     */
    fun setFetchErrorHandler(onError: (Throwable) -> Unit)

    /**
     * [applyConfigStates] применяет загруженные настройки.
     *
     * @return вернёт [Completable] с результатом применения настроек.
     */
    fun applyConfigStates(): Completable

    /**
     * [getConfigStates] возвращает загруженные настройки конфигурации.
     *
     */
    fun getConfigStates(): Map<String, ConfigState>

    /**
     * [getConfigStateObservable] возвращает [Observable] с изменением настроек.
     *
     */
    fun getConfigStateObservable(): Observable<Map<String, ConfigState>>
}
