/*
 * Creates one OrderComponent from the dependencies and arguments when the ViewModel is built, and
 * drops it on clearing so that presenter then returns null.
 */
package app.api2

import androidx.lifecycle.ViewModel
import order2.OrderComponent
import order2.OrderDependencies
import order2.OrderViewModelArgs

class PresenterViewModel(dep: OrderDependencies, args: OrderViewModelArgs) : ViewModel() {
    private var _presenter: OrderComponent? = OrderComponent.create(dep, args)
    val presenter
        get() = _presenter

    override fun onCleared() {
        super.onCleared()
        _presenter = null
    }
}
