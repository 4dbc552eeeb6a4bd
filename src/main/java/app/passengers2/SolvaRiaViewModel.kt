package app.passengers2

import androidx.lifecycle.c0_2
import app.ext2.toLiveData
import app.ui2.BaseViewModel
import calrenia.SunPercentageProvider
import solar.SunResult

class SolvaRiaViewModel(solvaRiaInteractor: SunPercentageProvider) : BaseViewModel() {
    /**
     * Built once at construction from the provider's sunPercentages stream.
     */
    val state: c0_2<SunResult> = solvaRiaInteractor
        .sunPercentages
        .toLiveData()
}
