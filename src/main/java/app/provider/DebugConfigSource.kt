package app.provider

import io.reactivex.Observable
import ru.zenvinex.config.data.model.DebugConfigData

/**
 * [DebugConfigSource] источник настроек отладки.
 *
 */
interface DebugConfigSource : ParamsStore {

    /**
     * [getConfigDataObservable] - возвращает [Observable] с изменением настроек отладки.
     *
     */
    fun getConfigDataObservable(): Observable<DebugConfigData>

    /**
     * [getConfigData] - возвращает настройки отладки.
     *
     */
    fun getConfigData(): DebugConfigData
}
