package ru.zenvinex.views

import androidx.core.view.isVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.model.Country

// Shows or hides the document fields together.
class DocumentFieldsVisibilityObserver(
    initialValue: Boolean,
    private val view: FillPassengerStep1ExperimentView,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val visible = newValue
        // All four views share one flag. view.ui.d additionally needs a non-null view.ui.e.country
        // that Country.isRussia accepts, read at this moment only.
        view.ui.f.isVisible = visible
        view.ui.m.isVisible = visible
        view.ui.p.isVisible = visible
        view.ui.i.isVisible = visible
        // The "how to select a document" button is shown only when Russia is selected.
        view.ui.d.isVisible = visible &&
            view.ui.e.country.let { it != null && Country.isRussia(it) }
    }
}
