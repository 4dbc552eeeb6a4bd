/*
 * Builds the list of bank issuers offered for the acquiring payment type from the booking's ticket
 * state, and hands the chosen issuer's id back to the caller through the router. On construction
 * it puts the formatted total price into selectedBankName and subscribes to ticket updates, which
 * are read on an IO thread and mapped on the main thread into banks. selectBank rewrites the
 * selection flags in that list, and confirmSelectedBank reads the flag back.
 */
package app.payment

import app.ext2.setIfChanged
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import app.ui.helpers.SingleLiveEvent
import issuer.IssuerItem
import booking.BookingState
import ideal.IdealIssuerMapper
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BankSelectionViewModel(
    bookingRepo: BookingState,
    private val router: AppRouter,
    private val currencyTool: PriceFormatter,
    private val resultCode: Int,
    private val totalPrice: Price
) : BaseViewModel() {

    val selectedBankName = SingleLiveEvent<String>()
    val banks = SingleLiveEvent<List<IssuerItem>>()

    init {
        selectedBankName.setIfChanged(currencyTool.formatPrice(totalPrice))
        bookingRepo.getTicketState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { banks.setIfChanged(createBankModels(it)) }
            .also(::add)
    }

    /**
     * Walks the acquiring options down to the ideal countries and flattens every country's issuers
     * into one list; a null at any step yields an empty list instead of null.
     */
    private fun createBankModels(order: BaseTicketResponse?): List<IssuerItem> {
        return order?.paymentTypesOptions
            ?.get(PaymentType.ACQUIRING.type)
            ?.payDevicesOptions
            ?.ideal
            ?.countries
            ?.flatMap { it.issuers }
            ?.map { IdealIssuerMapper.idealIssuerToModel(it) }
            ?: emptyList()
    }

    fun confirmSelectedBank() {
        // Returns without a result until a list has arrived and one item is flagged.
        val selectedBank = banks.value?.firstOrNull { it.isSelected } ?: return
        router.setResult(resultCode, selectedBank.issuerId)
    }

    fun selectBank(selectedBankModel: IssuerItem) {
        banks.value = banks.value?.map {
            // Each item is flagged only when it equals the passed model, so a new selection clears
            // the previous one.
            it.copy().apply { isSelected = it == selectedBankModel }
        }
    }

    interface Factory {
        fun create(resultCode: Int, totalPrice: Price): BankSelectionViewModel
    }
}
