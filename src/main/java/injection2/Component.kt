/*
 * Dagger component that injects BankCardView; create builds it from Dependencies through the
 * generated DaggerComponent builder.
 */
package injection2

import ui.bankcard.BankCardView

interface Component {

    fun inject(view: BankCardView)

    interface Builder {
        fun build(deps: Dependencies): Component
    }

    companion object ComponentFactory {

        fun create(deps: Dependencies): Component {
            return DaggerComponent.builder().build(deps)
        }
    }
}
