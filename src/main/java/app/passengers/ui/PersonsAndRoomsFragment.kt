/*
 * Shows counters for adults, children and rooms, with a header that sums up guests and rooms. On
 * first use, component looks for a dependency provider by walking up the parent fragments, then
 * trying the activity, then the application. onPreCreate then passes this fragment to that
 * component's attach. The ViewModel is built from the request id and HotelsSearchOptions that
 * newInstance stored in the arguments. In onViewCreated, LiveData observers push values into the
 * counters and the header, while the counter listeners and the apply button send user input back
 * to the ViewModel.
 */
package app.passengers.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ext2.bundleOf
import app.ext2.withArgumentsInit
import app.navigation3.AppRouter
import app.feature.Dependencies as PersonsAndRoomsDependencies
import app.feature.Feature as PersonsAndRoomsComponent
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import hotelsearch.HotelsSearchOptions
import javax.inject.Inject
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.FragmentPersonsAndRoomsBinding
import ru.zenvinex.core.main.utils.cast

class PersonsAndRoomsFragment : BaseFragment(R.layout.fragment_persons_and_rooms) {

    override val screenName = "persons_and_rooms"

    /**
     * This must be set before viewModel is first read, because provideViewModel calls it and an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var personsAndRoomsViewModelFactory: PersonsAndRoomsViewModel.ViewModelFactory

    /**
     * Binds to the root view through requireView, so reading ui while the fragment has no view
     * throws IllegalStateException.
     */
    private val ui by viewBinding(
        { fragment: Fragment -> FragmentPersonsAndRoomsBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    /**
     * Created on first access in onViewCreated. The factory delegates to provideViewModel, which
     * reads the arguments and the injected factory.
     */
    private val viewModel by lazy {
        getViewModel(
            this,
            ViewModelFactory(PersonsAndRoomsViewModel::class.java, ::provideViewModel),
            PersonsAndRoomsViewModel::class.java,
        )
    }

    // Looks for the dependencies provider among the parent fragments, then the activity and the application.
    private val component by lazy {
        val fragment: Fragment = this
        // holder starts at the direct parent fragment, and it is null when this fragment is not
        // nested in another fragment.
        var parentFragment = fragment.parentFragment
        var holder: Any? = parentFragment
        // Records the route taken; it is used only in the exception message when no provider is
        // found.
        val searchLog = StringBuffer()
        if (holder != null) {
            searchLog.append("Searching suitable parent fragment from " + holder::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Climbs one level per pass and stops at the first ancestor that implements
        // ParentDependencies, or at null past the top. For example, with parents B then A where
        // only A implements it, the log gains " A " and holder ends as A.
        while (holder != null && holder !is PersonsAndRoomsDependencies.ParentDependencies) {
            parentFragment = parentFragment?.parentFragment
            holder = parentFragment
            if (holder != null) {
                searchLog.append(" " + holder::class.simpleName + " ")
            }
        }
        // The log still ends with the header's colon only when the loop appended no class name.
        // That happens when the first parent matched, or when it did not match and had no parent
        // of its own.
        if (searchLog.endsWith(':')) {
            searchLog.append(
                " No steps, " + PersonsAndRoomsDependencies.ParentDependencies::class.simpleName + " not found",
            )
        }
        // The activity and application are logged even when a parent fragment has already matched.
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found"),
        )
        // Reached only when no ancestor fragment matched. The activity is preferred over the
        // application, and if neither implements ParentDependencies the search fails with the full
        // log.
        if (holder == null) {
            holder = when {
                activity is PersonsAndRoomsDependencies.ParentDependencies -> activity.cast()
                application is PersonsAndRoomsDependencies.ParentDependencies -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider " +
                        PersonsAndRoomsDependencies.ParentDependencies::class.simpleName +
                        " for " + fragment + ", search log: \n " + searchLog.toString(),
                )
            }
        }
        // At this point holder is either the fragment the loop matched or the value taken from the
        // activity or application branch above.
        val dependencies =
            (holder as PersonsAndRoomsDependencies.ParentDependencies).personsAndRoomsDependencies
        PersonsAndRoomsComponent.create(dependencies)
    }

    /**
     * Reading component here runs the provider search, so a missing provider throws at this point.
     */
    override fun onPreCreate() {
        component.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers only write into views; user edits travel the other way through the
        // listeners set below.
        observeInView(viewModel.searchOptionsLiveData) { options ->
            setHeader(options)
        }
        observeInView(viewModel.adultsLiveData) { value ->
            ui.adultsCounter.rangedValue = value
        }
        observeInView(viewModel.childrenLiveData) { value ->
            ui.childrenCounter.rangedValue = value
        }
        // The rooms value is both shown in and read from the counter named infantsCounter.
        observeInView(viewModel.roomsLiveData) { value ->
            ui.infantsCounter.rangedValue = value
        }

        // The listeners forward raw counter values. The ViewModel publishes the RangedValue the
        // interactor stored, and the observers above write it back to the same counter.
        ui.adultsCounter.onValueChangedListener = { viewModel.onAdultsChanged(it) }
        ui.childrenCounter.onValueChangedListener = { viewModel.onChildrenChanged(it) }
        ui.infantsCounter.onValueChangedListener = { viewModel.onRoomsChanged(it) }
        // The ViewModel sends a result only when a request id exists.
        ui.applyButton.setOnClickListener { viewModel.onConfirm() }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so requestId is null only when there are no
     * arguments at all. A missing payload, or one that is not a HotelsSearchOptions, becomes null.
     */
    private fun provideViewModel(): PersonsAndRoomsViewModel {
        return personsAndRoomsViewModelFactory.create(
            requestId = arguments?.getInt(ARG_REQUEST_ID),
            searchOptions = arguments?.getSerializable(ARG_PARAMS) as? HotelsSearchOptions,
        )
    }

    /**
     * Uses the with-children plural when childrenCount is non-zero. Each count is passed twice:
     * once to choose the plural form and once as the format argument. For example, totalGuests 3
     * and roomsCount 1 produce the chosen guests string for 3 and the rooms string for 1, joined
     * by ", ".
     */
    private fun setHeader(options: HotelsSearchOptions) {
        val guestsLabel =
            resources.getQuantityString(
                if (options.childrenCount != 0) {
                    R.plurals.guests_with_children
                } else {
                    R.plurals.guests
                },
                options.totalGuests,
                options.totalGuests,
            )
        val roomsLabel =
            resources.getQuantityString(
                R.plurals.rooms,
                options.roomsCount,
                options.roomsCount,
            )
        ui.roomsLabel.text = "$guestsLabel, $roomsLabel"
    }

    companion object {

        /**
         * These keys are shared: newInstance writes them and provideViewModel reads them.
         */
        private const val ARG_PARAMS = "ARG_PARAMS"

        private const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        /**
         * Only an AppRouter.ActionRequest produces a bundle; for any other data the lambda returns
         * null. A payload of another type is stored as null under ARG_PARAMS.
         */
        fun newInstance(data: Any?): PersonsAndRoomsFragment {
            return PersonsAndRoomsFragment().withArgumentsInit {
                val request = data as? AppRouter.ActionRequest
                request?.let {
                    bundleOf(
                        ARG_REQUEST_ID to it.requestId,
                        ARG_PARAMS to (it.payload as? HotelsSearchOptions),
                    )
                }
            }
        }
    }
}
