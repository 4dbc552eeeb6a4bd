package app.callback

/**
 * Коллбек получения результата
 */
interface ResultCallback<in T> {
    /**
     * Результат получен
     */
    fun onResult(result: T?)
}
