/*
 * Shows a list of selectable baggage items for one travel details step and forwards the user's
 * choices to a presenter. The step comes from the arguments bundle. A dependency component is
 * found by walking up the parent fragments, then the activity, then the application, and it builds
 * the presenter, which is held as a view model. onViewCreated binds the views, wires a list
 * adapter whose item taps go to the presenter, and observes the presenter's items, button, tag
 * label state and one-shot actions. The binding exists only between onViewCreated and
 * onDestroyView, so every view access goes through binding.get()?.
 */
package baggage.selection

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import app.booking.step.TravelDetailsStep
import app.ext2.withArguments
import ru.zenvinex.core.main.utils.cast
import text.asText
import app.lazy.ResettableLazy
import app.lazy.ResettableLazyDelegate
import ui.dimen.Dimen
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import app.selectitems.create as createBaggageAdapter
import app.lists.ui.SpacingItemDecoration
import bottomsheet.popup.BottomSheetPopup
import adapter.CompositeAdapter
import app.di.viewmodel.ComponentViewModel
import app.di.viewmodel.Dependencies
import ru.zenvinex.step1traveldetails.ui.R
import ru.zenvinex.step1traveldetails.ui.databinding.FragmentRalveNexBinding
import baggage4.SelectableBaggageItem
import baggage4.Baggage
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BaggageSelectorFragment : BaseFragment(R.layout.fragment_baggage_selection) {

    override val screenName = "step1_baggage_selector"

    /**
     * Read from the fragment arguments under ARGS_SCREEN on each access; it throws if the bundle
     * or the key is missing.
     */
    private val params by ArgsDelegate<TravelDetailsStep>(ARGS_SCREEN)

    /**
     * Created on first access only, by handing the provider lookup lambda to a ViewModelFactory
     * with this fragment as the store owner.
     */
    private val parentComponent: ComponentViewModel by lazy(
            ParentComponentViewModelFactory({ findSuitableParentComponent() }, this),
    )

    private val viewModel: RalveNexPresenter by lazy(
            BaggageViewModelFactory(
                    {
                        // Throws a NullPointerException if the ComponentViewModel holds no
                        // component.
                        val component = parentComponent.component!!
                        component.presenterFactory.create(params)
                    },
                    this,
            ),
    )

    /**
     * Built from requireView(), so it must not be initialized before the view exists; it is reset
     * in onDestroyView.
     */
    private val binding: ResettableLazy<FragmentRalveNexBinding> by ResettableLazyDelegate(
            BindingProvider(BaggageBindingFactory, this),
    )

    override fun onDestroyView() {
        // The adapter is detached while the binding still exists, so the adapter built in
        // onViewCreated is not left attached to the old list; the binding is reset before super.
        binding.get()?.let {
            it.list.adapter = null
        }
        binding.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated so that requireView() succeeds; the get() calls
        // below then find a ready binding.
        binding.ensureInitialized()
        viewModel.sendScreenEvent()
        // A new adapter is built for each view; its item callback calls presenter.addBaggageItem
        // through SelectBaggageAction.
        val adapter = createBaggageAdapter(SelectBaggageAction(viewModel))
        binding.get()?.let {
            with(it) {
                list.adapter = adapter
                list.itemAnimator = null
                list.addItemDecoration(
                        SpacingItemDecoration(root.context, Dimen.ofResource(R.dimen.baggage_list_spacing)),
                )
                // The title comes from the presenter's own params, not from the params delegate of
                // this fragment.
                title.text = viewModel.params.travelInfo.sectionTitle
                button.setOnClickListener {
                    viewModel.confirmSelection()
                }
                tagLabel.setOnClickListener {
                    viewModel.dismissTagLabelInfo()
                }
            }
        }

        // Each emitted list replaces the adapter items and hides the list when the list is empty.
        viewModel.passengerItems.observeInViewChanges(BaggageListObserver(adapter, this))
        // The button text is resolved against the bound view's context, and its visibility follows
        // the emitted info.
        viewModel.buttonInfo.observeInViewChanges {
            binding.get()?.let { it1 ->
                it1.button.text = it.text.asText(it1.root.context)
                it1.button.isVisible = it.isVisible
            }
        }
        // A null state throws; the tag label is shown only for true.
        viewModel.reservedState.observeInView {
            binding.get()?.let { it1 ->
                it1.tagLabel.isVisible = it!!
            }
        }
        // Each action goes to handleResult; a null action throws.
        viewModel.bagActions.observeInView {
            handleResult(it!!)
        }
    }

    private fun handleResult(action: RalveNexPresenter.BaggageScreenAction) {
        // Opening the tag label info bottom sheet is the one case handled.
        when (action) {
            RalveNexPresenter.BaggageScreenAction.OpenTagLabelInfoBottomSheet -> {
                showInfoDialog()
            }
        }
    }

    /**
     * The description string is formatted with another string resource as its argument. decorView
     * is null if the fragment has no view at that moment.
     */
    private fun showInfoDialog() {
        BottomSheetPopup.Builder(
                context = requireContext(),
                decorView = view?.rootView,
        ).setTitle(getString(R.string.baggage_tag_info_title))
                .setDescription(
                        getString(
                                R.string.baggage_tag_info_description,
                                getString(R.string.baggage_tag_info_description_arg),
                        ),
                )
                .build()
                .show()
    }

    // Looks for a dependencies provider among the parent fragments, then the activity and the application.
    private fun findSuitableParentComponent(): ComponentViewModel {
        // Walks up from the direct parent fragment. The text gathered in lookupLog is used only in
        // the error message.
        var parent = parentFragment
        val lookupLog = StringBuffer()
        if (parent != null) {
            lookupLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            lookupLog.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }

        // Stops at the first ancestor that is a DependenciesProvider, or at null. For example,
        // with parents A (not a provider) then B (a provider), the log reads "from A with steps: B
        // " and parent ends as B.
        while (parent != null && parent !is Dependencies.DependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                lookupLog.append(" ${parent::class.simpleName} ")
            }
        }

        // The log still ends with the colon only when the search started from a parent fragment
        // and no step was appended, so this note is added only in that case.
        if (lookupLog.endsWith(':')) {
            lookupLog.append(" No steps, ${Dependencies.DependenciesProvider::class.simpleName} not found")
        }

        val fragmentActivity = activity
        val app = fragmentActivity?.application

        // When no parent fragment qualifies, the activity is tried first, then the application; if
        // neither qualifies, error() throws an IllegalStateException with the search log.
        val lookupResult = parent ?: run {
            lookupLog.append("\n")
            lookupLog.append(
                    "Fragment activity is ${if (fragmentActivity != null) fragmentActivity::class.simpleName else "not found"} " +
                            "and application ${if (app != null) app::class.simpleName else "app class not found"}",
            )

            when {
                fragmentActivity is Dependencies.DependenciesProvider -> fragmentActivity.cast<Dependencies.DependenciesProvider>()
                app is Dependencies.DependenciesProvider -> app.cast<Dependencies.DependenciesProvider>()
                else -> null
            }
        } ?: error(
                "Can not find suitable dagger provider ${Dependencies.DependenciesProvider::class.simpleName} " +
                        "for $this, search log: \n $lookupLog",
        )

        // Only baggageDependencies is taken from the provider and wrapped in a new
        // ComponentViewModel.
        val dependencies = lookupResult.baggageDependencies
        return ComponentViewModel(dependencies)
    }

    /**
     * Adapts a view-to-binding factory into a no-argument provider; it throws through
     * requireView() if called while the fragment has no view.
     */
    private class BindingProvider<T : ViewBinding>(
            private val factory: (View) -> T,
            private val fragment: Fragment,
    ) : () -> T {
        override fun invoke(): T {
            return factory(fragment.requireView())
        }
    }

    /**
     * Its invoke fetches a ComponentViewModel through getViewModel, keyed by class, from the
     * owner's store.
     */
    private class ParentComponentViewModelFactory(
            private val provider: () -> ComponentViewModel,
            private val owner: ViewModelStoreOwner,
    ) :
            () -> ComponentViewModel {

        override fun invoke(): ComponentViewModel =
                getViewModel(
                        owner,
                        ViewModelFactory(ComponentViewModel::class.java, provider),
                        ComponentViewModel::class.java,
                )
    }

    /**
     * Like ParentComponentViewModelFactory, but for the presenter, whose provider needs the parent
     * component and params.
     */
    private class BaggageViewModelFactory(
            private val provider: () -> RalveNexPresenter,
            private val owner: ViewModelStoreOwner,
    ) :
            () -> RalveNexPresenter {

        override fun invoke(): RalveNexPresenter =
                getViewModel(
                        owner,
                        ViewModelFactory(
                                RalveNexPresenter::class.java,
                                provider,
                        ),
                        RalveNexPresenter::class.java,
                )
    }

    /**
     * Adapts the adapter's item callback to the presenter's addBaggageItem.
     */
    private class SelectBaggageAction(private val receiver: RalveNexPresenter) : (SelectableBaggageItem) -> Unit {
        fun onBaggageSelected(p0: SelectableBaggageItem) {
            receiver.addBaggageItem(p0)
        }

        override fun invoke(p1: SelectableBaggageItem) {
            onBaggageSelected(p1)
        }
    }

    // Reads and writes a value of the fragment arguments bundle under the given key.
    private class ArgsDelegate<T>(
            private val key: String,
    ) : ReadWriteProperty<Any?, T> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // A missing bundle gives a RuntimeException and a missing key a NullPointerException.
            // The cast to T is unchecked, so a wrong type surfaces only where the value is used.
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            return (arguments.get(key)
                    ?: throw NullPointerException("null cannot be cast to non-null type ru.zenvinex.traveldetails.ui.BaggageSelectorScreen")) as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val arguments = (thisRef as Fragment).arguments ?: throw RuntimeException("No arguments passed")
            // The checks run in order: Int, Float, Double, null or String, Serializable, then
            // Parcelable. A value that is both Serializable and Parcelable is stored with
            // putSerializable.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                // A null value is stored as a null string under the key.
                null, is String -> arguments.putString(key, value as String?)
                is Serializable -> arguments.putSerializable(key, value)
                else -> {
                    // Any other type that is not Parcelable makes check() throw an
                    // IllegalStateException with this message.
                    check(value is Parcelable) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, value as Parcelable)
                }
            }
        }
    }

    /**
     * Receives each passenger items list from the presenter observer.
     */
    private class BaggageListObserver(
            private val adapter: CompositeAdapter,
            private val fragment: BaggageSelectorFragment,
    ) : (List<Baggage>) -> Unit {

        override fun invoke(p1: List<Baggage>) {
            // The items are set even when no binding is present; only the visibility update needs
            // the view.
            adapter.items = p1
            fragment.binding.get()?.let {
                it.list.isVisible = p1.isNotEmpty()
            }
        }
    }

    /**
     * Binds an already inflated view rather than inflating a new one.
     */
    private object BaggageBindingFactory : (View) -> FragmentRalveNexBinding {
        override fun invoke(p1: View): FragmentRalveNexBinding {
            return FragmentRalveNexBinding.bind(p1)
        }
    }

    companion object {
        private const val ARGS_SCREEN = "ARGS"

        /**
         * Pairs param with ARGS_SCREEN, the key that the params delegate reads back.
         */
        fun newInstance(
                param: TravelDetailsStep,
        ): BaggageSelectorFragment =
                BaggageSelectorFragment().withArguments(ARGS_SCREEN to param)
    }
}
