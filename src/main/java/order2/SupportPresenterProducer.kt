/*
 * Resolves a SupportPresenter through ViewModelHelper from the owner's store whenever invoked.
 */
package order2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.oblavo.SupportPresenter
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

/**
 * Gets [SupportPresenter] from the store of [owner], created by [producer] when missing.
 */
internal class SupportPresenterProducer(
    private val producer: () -> SupportPresenter,
    private val owner: ViewModelStoreOwner
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The factory holds producer and the class token; producer is not run here but handed on
        // to the helper.
        val factory = ViewModelFactory(SupportPresenter::class.java, producer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, SupportPresenter::class.java)
    }
}
