/*
 * Abstract RoomDatabase subclass exposing five abstract accessors typed by the app.ports.data
 * interfaces, so callers depend on those interfaces rather than on the concrete database class.
 */
package ru.zenvinex.suggests.android.data.room

import androidx.room.RoomDatabase
import app.ports.data.AirlineRepository
import app.ports.data.CityRepository
import app.ports.data.CountryRepository
import app.ports.data.CountryStore
import app.ports.data.PortRepository

abstract class RoomStorage: RoomDatabase() {

    abstract val countryDao: CountryStore
    abstract val cityDao: CityRepository
    abstract val stationDao: CountryRepository
    abstract val airportDao: AirlineRepository
    abstract val suggestDao: PortRepository

}
