/*
 * Exposes the provider's sunPercentages stream as LiveData state, built once when the view model
 * is created.
 */
package app.passengers2

import androidx.lifecycle.LiveData
import app.ext2.toLiveData
import app.ui2.BaseViewModel
import calrenia.SunPercentageProvider
import solar.SunResult

class SolvaRiaViewModel(solvaRiaInteractor: SunPercentageProvider) : BaseViewModel() {
    val state: LiveData<SunResult> = solvaRiaInteractor
        .sunPercentages
        .toLiveData()
}
