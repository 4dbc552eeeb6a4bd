/*
 * Contract for choosing a tariff by record index and identifier.
 */
package app.avia.tariff

interface TariffRecordUpdater {
    fun updateRecord(recordIndex: Int, id: String)
}
