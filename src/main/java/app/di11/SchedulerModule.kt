/*
 * Supplies the insurance-type repository.
 */
package app.di11

import app.insurance.InsuranceTypeRepository
import app.insurance3.InsuranceCodesStore

object SchedulerModule {
    @JvmStatic
    fun createDefaultScheduler(): InsuranceTypeRepository = InsuranceCodesStore()
}
