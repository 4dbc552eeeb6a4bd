/*
 * Creates the traveller component, seeded with the first entry of the priority citizenship list.
 */
package app.di11

import app.params.ListProvider
import app.traveller2.TravellerComponent
import app.traveller2.TravellerDependencies
import app.traveller2.createApi
import appinfo.AppInfo
import isocodes.CountryCode

interface CitizenshipModule2 {
    companion object {
        @JvmStatic
        fun createCitizenshipRepository(
            appEnvironmentRepository: AppInfo,
            getPriorityCitizenships: ListProvider,
        ): TravellerComponent {
            // The list is read at creation time. An empty list makes first() throw
            // NoSuchElementException, so the provider must return at least one entry.
            val countries = getPriorityCitizenships.invoke()
            return TravellerComponent.createApi(
                object : TravellerDependencies {},
                CountryCode.requireValid(countries.first().getCode()),
            )
        }
    }
}
