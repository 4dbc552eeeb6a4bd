/*
 * Forwards each tariff selection straight to the shared presenter's selectTariff, adding no checks
 * of its own.
 */
package app.avia.tariff

import ralvenex.RalveNexPresenter

class TariffRecordUpdaterImpl(
    private val step1AviaTariffRepository: RalveNexPresenter
) : TariffRecordUpdater {
    override fun updateRecord(recordIndex: Int, id: String) = step1AviaTariffRepository.selectTariff(recordIndex, id)
}
