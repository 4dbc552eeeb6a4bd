/*
 * Declares a dependency container that exposes a RalveNexStore and four types from
 * app.avia.tariff, each as a read-only property.
 */
package app.deps

import app.avia.tariff.SearchFareApi
import app.avia.tariff.Step1TariffObservableProvider
import app.avia.tariff.Step1TariffProvider
import app.avia.tariff.TariffRecordUpdater
import ralvenex.RalveNexStore

interface AppComponent {

    val gateway: RalveNexStore

    val storage: Step1TariffProvider
    val clock: Step1TariffObservableProvider
    val settings: SearchFareApi
    val logger: TariffRecordUpdater

}
