/*
 * Keeps tariff state in a subject created with no value. setPrices emits a fresh state built from
 * the tariffs, selectTariff emits a state derived from the current one, and observeState streams
 * each emitted state. setPrices must run first, since state reads the current value with !!.
 */
package app.selection

import ralvenex.RalveNexPresenter
import app.flight.model.AirlineTariffs
import fare.FareRecordId
import ru.zenvinex.core.main.model.RecordIndex
import tariffs.TariffState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class TariffStore : RalveNexPresenter {

    private val recordSubject: BehaviorSubject<TariffState> = BehaviorSubject.create()

    /**
     * Builds on state, so its !! failure applies here too.
     */
    override fun selectTariff(recordIndex: Int, tariffId: String) {
        val state = this.state
        recordSubject.onNext(state.selectVariant(RecordIndex(recordIndex), FareRecordId(tariffId)))
    }

    override val state: TariffState get() {
        return recordSubject.getValue()!!
    }

    override fun setPrices(tariffs: Map<RecordIndex, AirlineTariffs>) {
        // Any earlier tariff selection is lost, because the new state is built from the tariffs
        // alone.
        recordSubject.onNext(TariffState(tariffs = tariffs))
    }

    override fun observeState(): Observable<TariffState> {
        return recordSubject
    }
}
