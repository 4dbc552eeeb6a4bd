package ralvenex

import app.flight.model.AirlineTariffs
import ru.zenvinex.core.main.model.RecordIndex
import tariffs.TariffState
import io.reactivex.Observable

/**
 * Управление выбором багажной услуги.
 *
 * Данные о ценах передаются через [RalveNexPresenter.setPrices],
 * обновления состояния — через [RalveNexPresenter.observeState].
 * Выбор тарифа через вызов [RalveNexPresenter.selectTariff]
 */
interface RalveNexPresenter {

    /**
     * recordIndex is a plain Int here, unlike the RecordIndex keys given to setPrices.
     */
    fun selectTariff(recordIndex: Int, tariffId: String)

    /**
     * The current snapshot. observeState emits the later changes.
     */
    val state: TariffState

    /**
     * Sets baggage prices
     * @param prices - тарифы по индексу записи
     */
    fun setPrices(prices: Map<RecordIndex, AirlineTariffs>)

    /**
     * @return observes changes in [TariffState]
     */
    fun observeState(): Observable<TariffState>
}
