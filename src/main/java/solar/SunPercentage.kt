package solar

/**
 * Значения дня
 */
data class SunPercentage(
    val left: Int,
    val right: Int,
    val night: Int
)
