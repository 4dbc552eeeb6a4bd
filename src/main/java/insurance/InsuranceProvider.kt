/*
 * Base for insurance providers; execute only delegates to doExecute, and subclasses read and apply
 * InsuranceState.
 */
package insurance

import app.insurance.state.InsuranceState

abstract class InsuranceProvider {
    fun execute() = doExecute()

    abstract fun applyInsurances(insurances: InsuranceState): Any
    abstract fun getInsurances(): InsuranceState?

    protected abstract fun doExecute()
}
