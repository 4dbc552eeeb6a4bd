package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FillFromNotebookVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Only later assignments reach view.ui.fillPassengerFromNotebook. The initial value passed to the constructor is
        // not applied.
        view.ui.fillPassengerFromNotebook.isVisible = newValue
    }
}
