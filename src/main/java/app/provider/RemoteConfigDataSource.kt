package app.provider

/**
 * [RemoteConfigDataSource] - источник конфигурационных данных.
 *
 */
interface RemoteConfigDataSource {
    /**
     * [fetch] - загрузка конфигурации с удаленного источника.
     *
     */
    fun fetch(onComplete: () -> Unit, onError: (Throwable) -> Unit)

    /**
     * [getAll] - получение списка всех параметров и их значений.
     *
     */
    fun getAll(): Map<String, String>
}
