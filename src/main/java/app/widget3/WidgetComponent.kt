/*
 * Injects a WidgetWorker from a WidgetDependencies set; create builds the component through the
 * generated DaggerWidgetComponent builder.
 */
package app.widget3

import ru.zenvinex.widget.WidgetWorker

interface WidgetComponent {

    fun inject(worker: WidgetWorker)

    interface ComponentBuilder {
        fun build(deps: WidgetDependencies): WidgetComponent
    }

    companion object {
        fun create(deps: WidgetDependencies): WidgetComponent {
            return DaggerWidgetComponent.builder().build(deps)
        }
    }
}
