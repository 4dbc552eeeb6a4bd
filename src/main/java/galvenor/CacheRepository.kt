/*
 * Suspending reads of cached history, recommendations, prices keyed by price key and in-apps, plus
 * a suspending call that clears the cache.
 */
package galvenor

import entities.HistoryItem
import entities.InApp
import entities.Price
import entities.PriceKey
import app.logging.LogRequest

public interface CacheRepository {
    suspend fun getHistory(): List<HistoryItem>
    suspend fun getRecommendations(): List<LogRequest>
    suspend fun getPricesCache(): Map<PriceKey, Price>
    suspend fun getInAppsCache(): List<InApp>
    suspend fun clearCache()
}
