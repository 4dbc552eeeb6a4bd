/*
 * Converts a solar network response into a result: with no stats block it is an Error, otherwise
 * left, right and night percentages are rounded to whole numbers, a missing one counting as 0
 * (42.5 gives 43).
 */
package solvaria

import solar.SunResult as GetSunPercentageResult
import solar.SunPercentage
import ru.zenvinex.solvaria.internal.data.network.SolvariaResponse
import kotlin.math.roundToInt

internal fun convert(response: SolvariaResponse): GetSunPercentageResult = response.mapStats()

private fun SolvariaResponse.mapStats(): GetSunPercentageResult = when (val stats = this.stats) {
    null -> GetSunPercentageResult.Error(error = IllegalStateException("flight_stats is null"))
    else -> GetSunPercentageResult.Success(
        sunPercentage = SunPercentage(
            left = stats.leftPercent?.roundToInt() ?: 0,
            right = stats.rightPercent?.roundToInt() ?: 0,
            night = stats.nightPercent?.roundToInt() ?: 0,
        ),
    )
}
