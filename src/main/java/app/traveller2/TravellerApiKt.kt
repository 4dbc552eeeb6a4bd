/*
 * Builds a TravellerComponent through TravellerComponentFactory from dependencies and a default
 * document country.
 */
package app.traveller2

import app.traveller2.di.TravellerComponentFactory
import isocodes.CountryCode

fun TravellerComponent.Companion.createApi(
    deps: TravellerDependencies,
    defaultDocumentCountryCode: CountryCode,
): TravellerComponent =
    TravellerComponentFactory.factory()
        .create(
            deps = deps,
            defaultDocumentCountryCode = defaultDocumentCountryCode
        )
