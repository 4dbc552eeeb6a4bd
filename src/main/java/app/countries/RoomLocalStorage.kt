/*
 * Builds one RoomStorage through the given provider at construction and exposes its DAOs as the
 * SuggestComponent members, two directly and three wrapped in suggest repository classes. The
 * wrappers are created once, so each getter returns the same instance on every access. Property
 * names do not follow the DAOs they expose; for example, popularDao returns the storage's
 * stationDao.
 */
package app.countries

import android.content.Context
import app.ports.data.AirlineRepository
import app.ports.data.CountryRepository
import app.suggests.data.CountrySuggestRepository
import app.suggests.data.CitySuggestRepository
import app.suggests.data.PortSuggestRepository
import app.suggests.data.SuggestComponent
import app.suggests.data.SuggestStorageProvider
import app.suggest.CitySearchRepository
import app.suggest.CitySuggestFeed
import app.suggest.CitySuggestService
import ru.zenvinex.suggests.android.data.room.RoomStorage

class RoomLocalStorage(
    context: Context,
    storageFactory: SuggestStorageProvider,
) : SuggestComponent {

    /**
     * Must stay above the private fields below, because their initializers run in declaration
     * order and read it.
     */
    private val roomStorage: RoomStorage = storageFactory.createStorage(context)

    override val countryRepository: CitySuggestFeed get() = searchStorage

    override val portRepository: CitySearchRepository get() = visitStorage

    override val cityRepository: CitySuggestService get() = cacheStorage


    override val popularDao: CountryRepository get() = countryDao

    override val searchDao: AirlineRepository get() = bookingTokenDao


    private val bookingTokenDao: AirlineRepository = roomStorage.airportDao

    private val countryDao: CountryRepository = roomStorage.stationDao

    private val cacheStorage: CitySuggestService = CitySuggestRepository(roomStorage.cityDao)

    private val visitStorage: CitySearchRepository = PortSuggestRepository(roomStorage.suggestDao)

    private val searchStorage: CitySuggestFeed = CountrySuggestRepository(roomStorage.countryDao)
}
