/*
 * Suggests cities near a point. Two bounding-box searches are bucketed by straight-line distance
 * into maps for up to 150 km and up to 800 km, keyed by distance. The nearby cities are returned
 * in distance order, then topped up to maxCount with the distant cities that have the most
 * passengers. Both the buckets and the final list are stored in fields and reused by later calls.
 * Both suggestNearby and invoke lead to nearestCities.
 */
package app.suggest

import android.location.Location
import app.geo2.GeoPoint
import app.route.model.RouteQuery.RouteLeg
import io.reactivex.Single
import java.util.TreeMap

class NearestCitiesProvider(
  private val citiesRepo: CitySuggestService,
) : NearbyCitySuggestService {

  /**
   * Set after the first successful load; while non-null, nearestCities returns it without loading.
   */
  private var cachedCities: List<RouteLeg>? = null
  /**
   * Stored by loadDistanceBuckets; while non-null, it is returned instead of querying citiesRepo.
   */
  private var cachedByDistance: Pair<TreeMap<Float, RouteLeg>, TreeMap<Float, RouteLeg>>? = null

  override fun suggestNearby(
    coordinates: GeoPoint,
    maxCount: Int,
  ) = nearestCities(coordinates, maxCount)

  override fun invoke(
    coordinates: GeoPoint,
    maxCount: Int,
  ) = suggestNearby(coordinates, maxCount)

  private fun loadDistanceBuckets(
    coordinates: GeoPoint,
  ): Single<Pair<TreeMap<Float, RouteLeg>, TreeMap<Float, RouteLeg>>> =
    Location("")
      .apply {
        latitude = coordinates.lat
        longitude = coordinates.lng
      }.let { c ->
        // Cities in boxes of ±1.5° and ±8° around the point, split into up to 150 km and up to 800 km
        cachedByDistance?.let { Single.just(it) } ?: citiesRepo.searchByBounds(
          c.latitude - 1.5,
          c.latitude + 1.5,
          c.longitude - 1.5,
          c.longitude + 1.5
        ).zipWith(
          citiesRepo.searchByBounds(
            c.latitude - 8.0,
            c.latitude + 8.0,
            c.longitude - 8.0,
            c.longitude + 8.0,
          )
        ) { km150, km800 ->
          val km150Map: TreeMap<Float, RouteLeg> = TreeMap()
          val km800Map: TreeMap<Float, RouteLeg> = TreeMap()

          bucketByDistance(c, km150, km150Map, km800Map)
          // The wider box also contains the cities of the inner box, so these are bucketed again
          // under the same distance key and overwrite their own entries.
          bucketByDistance(c, km800, km150Map, km800Map)

          (km150Map to km800Map).also { cachedByDistance = it }
        }
      }

  private fun bucketByDistance(
    location: Location,
    cities: List<RouteLeg>,
    nearby: TreeMap<Float, RouteLeg>,
    distant: TreeMap<Float, RouteLeg>
  ) {
    val cityLocation = Location("network")
    cities.forEach { city ->
      val point = city.brand ?: return@forEach
      val (latitude, longitude) = point
      cityLocation.latitude = latitude
      cityLocation.longitude = longitude
      // distanceTo gives metres, so 152300 m becomes 152.3 km, which fails the 150 km test and
      // goes to the distant map.
      val distanceKm = location.distanceTo(cityLocation) / 1000
      when {
        distanceKm.toDouble() <= 150.0 -> {
          // Distance is the key, so two cities at exactly the same Float distance keep only the
          // later one.
          nearby[distanceKm] = city
        }
        distanceKm.toDouble() <= 800.0 -> {
          distant[distanceKm] = city
        }
      }
    }
  }

  private fun nearestCities(
    coordinates: GeoPoint,
    maxCount: Int,
  ): Single<List<RouteLeg>> = cachedCities?.let { Single.just(it) } ?: loadDistanceBuckets(coordinates)
    .map { (list150km, list800km) ->
      ArrayList(list150km.values).apply {
        // With maxCount 10 and 4 nearby cities, missing is 6, so the 6 top-ranked distant cities
        // are appended. If nearby already exceeds maxCount, every nearby city stays.
        val missing = maxCount - size
        if (missing > 0) {
          val distantCities = ArrayList(list800km.values)
          sortByRank(distantCities)
          for (index in 0 until minOf(missing, distantCities.size)) {
            add(distantCities[index])
          }
        }
      }.also { cachedCities = it }
    }

  private fun sortByRank(list: ArrayList<RouteLeg>) {
    // Higher passenger counts come first.
    list.sortByDescending { it.passengers }
  }

  companion object
}
