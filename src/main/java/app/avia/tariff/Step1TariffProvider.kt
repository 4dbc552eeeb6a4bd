/*
 * Contract for reading the current tariff state as a one-shot snapshot.
 */
package app.avia.tariff

import tariffs.TariffState

interface Step1TariffProvider {
    operator fun invoke(): TariffState
}
