/*
 * Holds one guarantee option's display data (code, price, texts, total and two document URLs) as
 * mutable state behind getters and setters. Selection changes are passed to the owner through the
 * listener given at construction. The two open methods show a document through the supplied
 * router.
 */
package app.meal

import app.navigation3.AppRouter
import app.pdf.PdfData
import app.pdf.addViewPdf
import app.ui2.BaseViewModel
import ru.zenvinex.core.main.model.Price

/**
 * id is the only field fixed at construction, and code has no setter, so both keep their
 * constructor values for the object's lifetime.
 */
class GuaranteeOptionItem(
    private val id: Int,
    private var code: String,
    private var price: Price? = null,
    private var description: String? = null,
    private var title: String? = null,
    private var total: Double = 0.0,
    private var rulesUrl: String? = null,
    private var kidUrl: String? = null,
    private var isSelected: Boolean = false,
    private val onSelectedListener: (Boolean) -> Unit,
    private val additionalRouter: AppRouter,
) : BaseViewModel() {

    fun getCode(): String = code

    fun getDescription(): String? = description

    fun getId(): Int = id

    fun getKidUrl(): String? = kidUrl

    fun getPrice(): Price? = price

    fun getRulesUrl(): String? = rulesUrl

    fun getTitle(): String? = title

    fun getTotal(): Double = total

    fun isSelected(): Boolean = isSelected

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setKidUrl(kidUrl: String?) {
        this.kidUrl = kidUrl
    }

    fun setPrice(price: Price?) {
        this.price = price
    }

    fun setRulesUrl(rulesUrl: String?) {
        this.rulesUrl = rulesUrl
    }

    /**
     * The flag is stored before the listener runs, so a listener that calls isSelected() sees the
     * new value; the listener fires even when the value is unchanged.
     */
    fun setSelected(value: Boolean) {
        isSelected = value
        onSelectedListener(value)
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTotal(total: Double) {
        this.total = total
    }

    /**
     * Does nothing when kidUrl is null; otherwise opens the PDF viewer on additionalRouter for
     * that URL with true as the second argument, the same call openRulesUrl makes for rulesUrl.
     */
    fun openKidUrl() {
        kidUrl?.let {
            additionalRouter.addViewPdf(PdfData(fileUrl = it), true)
        }
    }

    fun openRulesUrl() {
        rulesUrl?.let {
            additionalRouter.addViewPdf(PdfData(fileUrl = it), true)
        }
    }
}
