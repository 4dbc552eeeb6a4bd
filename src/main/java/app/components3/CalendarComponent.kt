/*
 * Exposes an ExchangeCalendarViewModel that a factory builds from parent dependencies, a request
 * id and a CalendarSelection; getFactory delegates to CalendarComponentImpl.
 */
package app.components3

import app.refund.calendar.ExchangeCalendarViewModel
import ru.zenvinex.core.main.model.CalendarSelection

interface CalendarComponent {
    val component: ExchangeCalendarViewModel

    interface ComponentFactory {
        fun create(deps: ParentDependencies, requestId: Int, params: CalendarSelection): CalendarComponent
    }

    companion object FactoryHolder {
        fun getFactory(): ComponentFactory = CalendarComponentImpl.factory()
    }
}
