package ru.zenvinex.fares_table.presentation

import airlines.AirlinesRepo
import androidx.lifecycle.MutableLiveData
import app.configsource.RemoteConfigSource
import app.info.content.AdditionalFaresTable
import app.ui2.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The fares table of one airline: the table from the static texts under the airline's code, and
 * the airline's name for the title. A missing code, or a failed load, ends in error.
 */
class AdditionalFaresTableViewModel(
    airlineCode: String?,
    contents: RemoteConfigSource,
    airlines: AirlinesRepo,
) : BaseViewModel() {

    val info = MutableLiveData<AdditionalFaresTable>()
    val error = MutableLiveData<Throwable>()
    val name = MutableLiveData<String>()

    init {
        if (airlineCode == null) {
            error.value = IllegalArgumentException("No airline code")
        } else {
            add(
                contents.getEntry(airlineCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ info.value = it }, { error.value = it })
            )
            add(
                airlines.loadAirline(airlineCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ name.value = it.name }, {})
            )
        }
    }

    class Factory(private val contents: RemoteConfigSource, private val airlines: AirlinesRepo) {
        fun create(airlineCode: String?) = AdditionalFaresTableViewModel(airlineCode, contents, airlines)
    }
}
