package solar

/**
 * Результат расчета состояния дня
 */
sealed interface SunResult {

    /**
     * Успешный расчет
     */
    data class Success(val sunPercentage: SunPercentage) : SunResult

    /**
     * Ошибка при расчете
     *
     * @param error возникшая в процессе вычислений ошибка
     */
    data class Error(val error: Throwable) : SunResult
}
