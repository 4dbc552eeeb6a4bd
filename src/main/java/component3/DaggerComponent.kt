package component3

import app.notebook.passenger.NotebookPassengerViewModel
import app.selection3.PassengerNotebookFragment

/**
 * Component as Dagger would generate it (the build runs no annotation processing): the notebook
 * fragment gets a factory of its view model over Dependencies.
 */
internal object DaggerComponent {

    fun factory(): Component.Factory = object : Component.Factory {
        override fun create(deps: Dependencies): Component = Impl(deps)
    }

    private class Impl(private val deps: Dependencies) : Component {
        override fun handle(fragment: PassengerNotebookFragment) {
            fragment.notebookViewModelFactory = object : NotebookPassengerViewModel.Factory {
                override fun create(passengerRequestId: Int) = NotebookPassengerViewModel(
                    deps.getAccount(), deps.getRouter8(), deps.getStorage(), deps.getUserPrefs(), deps.getLogger(), passengerRequestId
                )
            }
        }
    }
}
