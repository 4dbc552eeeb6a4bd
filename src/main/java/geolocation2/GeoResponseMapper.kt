/*
 * Converts a network GeoResponse into the domain Geo model. It copies coordinates, city and
 * country codes and their names field by field. Each GeoName takes the English and Russian names
 * as they are.
 */
package geolocation2

import app.geo2.GeoPoint
import geo.model.City
import geo.model.Country
import geo.model.Geo
import geo.model.GeoName
import ru.zenvinex.geo_location.data.network.model.GeoResponse

class GeoResponseMapper : (GeoResponse) -> Geo {

    /**
     * The city and country genitive names may be null in the response; a missing one becomes an
     * empty string, so GeoName always gets a non-null value.
     */
    override fun invoke(dataEntity: GeoResponse): Geo {
        return Geo(
            GeoPoint(dataEntity.geo.lat, dataEntity.geo.lng),
            City(
                dataEntity.city.code,
                dataEntity.city.countryCode,
                GeoName(
                    dataEntity.city.name.en,
                    dataEntity.city.name.ru,
                    dataEntity.city.name.ruGenetive ?: ""
                )
            ),
            Country(
                dataEntity.country.code,
                GeoName(
                    dataEntity.country.name.en,
                    dataEntity.country.name.ru,
                    dataEntity.country.name.ruGenetive ?: ""
                )
            )
        )
    }
}
