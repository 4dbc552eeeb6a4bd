/*
 * Dagger component built from Dependencies: the companion create passes them to the generated
 * DaggerComponent factory, and handle takes a PassengerNotebookFragment.
 */
package component3

import app.selection3.PassengerNotebookFragment

interface Component {

    fun handle(fragment: PassengerNotebookFragment)

    interface Factory {
        fun create(deps: Dependencies): Component
    }

    companion object {
        fun create(deps: Dependencies): Component {
            return DaggerComponent.factory().create(deps)
        }
    }

}
