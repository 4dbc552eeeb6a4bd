/*
 * Shows a place-suggestion screen that sends typed queries to a SuggestViewModel and lists the
 * recent, nearest and popular results it returns. Screen parameters live in the fragment arguments
 * through the argument delegate: newInstance writes them, and provideViewModel and the component
 * read them back later, including after recreation. onPreCreate hands the fragment to the lazily
 * built component, and viewModelFactory must be set before viewModel is first read.
 * viewModel.isEnabledFlag() chooses between a Compose input and an EditText with a TextWatcher.
 * Both inputs end in onQueryChanged, suggestion LiveData feeds updateSuggestState, and item
 * actions return through dispatchAction.
 */
package app.cydefen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import app.components.AppComponents
import app.components.R
import app.place.PlaceSelected
import app.place.Action2
import app.place.createDelegates
import suggest.SuggestChildItem
import suggest.SuggestItem
import suggest.SuggestSection
import app.checkout.CheckoutComponent
import app.analytics.ScreenName
import java.io.Serializable
import javax.inject.Inject
import app.suggest2.SuggestDataSource
import app.suggest2.SuggestViewModel
import app.suggest2.SuggestViewStateData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.ext2.showKeyboard
import text.asText
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getViewModel
import app.core.text.Text
import app.search.suggest.LocationDirection
import app.search.suggest.SuggestScreenParams
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.suggests.ui.databinding.FragmentCydeFenBinding
import app.designsystem.AppTheme
import app.lists.ui.CompositeItemsAdapter

class CydeFenFragment : BaseFragment(R.layout.fragment_place_suggest) {

    /**
     * Must be set before the lazy viewModel is first read, because provideViewModel calls create5
     * on it.
     */
    @Inject

    lateinit var viewModelFactory: SuggestViewModel.Factory

    override val screenName = "place_suggest"

    /**
     * Readable only while the view exists, so onDestroyView uses it before calling super.
     */
    private val ui: FragmentCydeFenBinding by viewBinding(FragmentCydeFenBinding::bind)

    /**
     * Built on first access in onViewCreated. The factory calls provideViewModel, which copies
     * argument values at that moment.
     */
    private val viewModel: SuggestViewModel by lazy {

        getViewModel(
            this,
            ViewModelFactory(SuggestViewModel::class.java, ::provideViewModel),
            SuggestViewModel::class.java
        )
    }

    /**
     * Backed by the arguments bundle, so reads throw RuntimeException when arguments are null. A
     * key never written yields null, which fails the cast for the non-null types here.
     */
    private var hintText: Text? by argument(HINT_TEXT)

    private var requestId: Int by argument(REQUEST_ID)

    private var suggestType: PlaceType by argument(SUGGEST_TYPE)

    /**
     * In the EditText path this is overwritten from the view model's query text, so the bundle
     * keeps the latest text across recreation.
     */
    private var query: String by argument(QUERY)

    private var suggestInputIcon: LocationDirection? by argument(SUGGEST_INPUT_ICON)

    private var source: ScreenName by argument(SOURCE)

    /**
     * Only afterTextChanged forwards text; the other two callbacks do nothing.
     */
    private val searchTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            onQueryChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    /**
     * The adapter is built with dispatchAction as its callback, so taps on list items come back to
     * this fragment.
     */
    private val composeState: CompositeItemsAdapter by lazy {

        createDelegates(::dispatchAction)
    }

    /**
     * Built once and reused by every updateSuggestState call.
     */
    private val sections = object {

        // updateSuggestState places this header above state.nearest.
        val recentHeader = SuggestSection(true, false, Text.fromRes(R.string.suggest_recent_title))

        val popularHeader = SuggestSection(false, true, Text.fromRes(R.string.suggest_popular_title))
    }

    override fun onPreCreate() {

        // The first use of component builds it, which reads requestId from the arguments, so
        // newInstance must have filled them.
        component.handle(this)
    }

    override fun onDestroyView() {

        // Detaching the watcher while the binding is still readable stops teardown text changes
        // from reaching the view model.
        ui.searchInput.removeTextChangedListener(searchTextWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        with(ui) {
            suggestList.adapter = composeState
            suggestList.setHasFixedSize(true)
            // The unqualified name is the binding's view; the qualified one is the argument-backed
            // hint.
            this.hintText.text = this@CydeFenFragment.hintText?.asText(requireContext())
        }
        // Visibility follows the flag before either input path is set up.
        updateViewVisibility()
        if (viewModel.isEnabledFlag()) {

            initComposeInputView()
        } else {
            with(ui.searchInput) {

                hint = hintText?.asText(requireContext())
                    ?: getString(R.string.suggest_search_hint)
            }
            // Seeds the text only on first creation. The watcher is added afterwards, so this
            // initial setText is not reported as a query change.
            if (savedInstanceState == null) {

                ui.searchInput.setText(query)
            }
            ui.searchInput.addTextChangedListener(searchTextWatcher)
            ui.searchInput.requestFocus()
        }

        // Only the EditText path opens the keyboard here; the Compose path takes focus through
        // LaunchedEffect instead.
        if (!viewModel.isEnabledFlag()) showKeyboard(requireContext(), ui.searchInput)

        // Suggestions are observed in both modes.
        viewModel.getSuggestions().observe(viewLifecycleOwner, ::updateSuggestState)

        if (!viewModel.isEnabledFlag()) {

            // Loader and query syncing apply only to the EditText path, because
            // updateViewVisibility hides the loader in Compose mode.
            viewModel.getLoading().observe(viewLifecycleOwner, ::updateProgressState)
            viewModel.getQueryText().observe(viewLifecycleOwner) { query = it }
        }
    }

    private fun initComposeInputView() {

        ui.composeView.setContent {

            // The displayed text comes from the view model's query LiveData and becomes an empty
            // string before its first value.
            val queryState = viewModel.getQueryText().observeAsState()
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, so focus is requested once when this content enters composition.
            LaunchedEffect(Unit) {

                focusRequester.requestFocus()
            }
            AppTheme {

                CydeFenInput(
                    queryState.value ?: "",
                    stringResource(R.string.suggest_input_label),
                    suggestInputIcon,
                    { onQueryChanged(it) },
                    Modifier.focusRequester(focusRequester)
                )
            }
        }
    }

    /**
     * Flattens the state into one list in this order: each recent entry followed by its children,
     * then nearest places under recentHeader, then popular places under popularHeader. For
     * example, one recent entry with 3 children plus 2 nearest places and no suggests gives
     * 1+3+1+2 = 7 items.
     */
    private fun updateSuggestState(state: SuggestViewStateData) {

        val items = buildList {

            state.recent.takeIf { it.isNotEmpty() }?.forEach { value ->

                add(

                    SuggestItem(

                        value,
                        state
                    )
                )
                // An entry with a single child lists no child rows, only the parent item.
                if (value.children.size > 1) {

                    addAll(

                        value.children.map {

                            SuggestChildItem(

                                it,
                                value.place,
                                state
                            )
                        }
                    )
                }
            }
            val nearestPlaces = state.nearest

            if (nearestPlaces.isNotEmpty()) {

                add(sections.recentHeader)
                addAll(

                    nearestPlaces.map {

                        SuggestItem(

                            it,
                            state
                        )
                    }
                )
            }
            val popularPlaces = state.suggests

            if (popularPlaces.isNotEmpty()) {

                add(sections.popularHeader)
                addAll(

                    popularPlaces.map {

                        SuggestItem(

                            it,
                            state
                        )
                    }
                )
            }
        }
        composeState.setItems(items)
        // The whole list is redrawn on every state.
        composeState.notifyDataSetChanged()
        // The message appears only when recent, nearest and suggests are all empty.
        ui.messageText.isVisible = items.isEmpty()
    }

    private fun onQueryChanged(s: CharSequence?) {

        // A null Editable is sent as an empty string.
        viewModel.onQueryChanged(s?.toString() ?: "")
    }

    private fun updateProgressState(isVisible: Boolean) {

        ui.loader.isVisible = isVisible
    }

    private fun updateViewVisibility() {

        // Exactly one input is shown. The hint view and compose view are visible only when the
        // flag is on.
        ui.searchInput.isVisible = !viewModel.isEnabledFlag()
        ui.loader.isVisible = !viewModel.isEnabledFlag()
        ui.overlayView.isVisible = !viewModel.isEnabledFlag()
        ui.hintText.isVisible = viewModel.isEnabledFlag()
        ui.composeView.isVisible = viewModel.isEnabledFlag()
    }

    private fun provideViewModel(): SuggestViewModel {

        // The values are a snapshot taken when the view model is created; later changes to query
        // do not reach it.
        val params = object : SuggestDataSource {

            override val results: PlaceType = this@CydeFenFragment.suggestType

            override val searchText: String = this@CydeFenFragment.query

            override val source: ScreenName = this@CydeFenFragment.source
        }
        return viewModelFactory.create5(params)
    }

    private fun dispatchAction(action: Action2) {

        // Actions other than PlaceSelected are ignored.
        if (action is PlaceSelected) {

            viewModel.onSuggestionSelected(
                action.place,
                hintText?.asText(requireContext())
            )
        }
    }

    companion object {

        private const val HINT_TEXT = "HINT_TEXT"

        private const val QUERY = "QUERY"

        private const val REQUEST_ID = "REQUEST_ID"

        private const val SOURCE = "SOURCE"

        private const val SUGGEST_INPUT_ICON = "SUGGEST_INPUT_ICON"

        private const val SUGGEST_TYPE = "SUGGEST_TYPE"

        private fun create(block: CydeFenFragment.() -> Unit): CydeFenFragment {

            val fragment = CydeFenFragment()
            // The bundle must exist before block runs, or the delegate setters would throw.
            fragment.arguments = Bundle()
            fragment.block()
            return fragment
        }

        fun newInstance(screen: SuggestScreenParams): CydeFenFragment = create {

            requestId = screen.requestId
            hintText = screen.hint
            suggestType = screen.suggestType
            // A null query is stored as an empty string, so later reads of the non-null query
            // never see null.
            query = screen.query ?: ""
            suggestInputIcon = screen.suggestInputIcon
            source = screen.source
        }
    }

    // Looks for the dependencies provider in the parent fragments, then in the activity and the application,
    // keeping a log of the search for the error message.
    private val component: CheckoutComponent by lazy {

        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        var provider: Any? = parentFragment
        val searchLog = StringBuffer()
        if (provider != null) {

            searchLog.append("Searching suitable parent fragment from " + provider::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Walks up the parent chain until a holder is found or no parent is left. When a holder is
        // found, provider stays non-null and the activity and application are skipped.
        while (provider != null && provider !is AppComponents.ComponentsHolder) {

            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {

                searchLog.append(" " + provider::class.simpleName + " ")
            }
        }
        // A log still ending with the colon means no ancestor past the first parent was appended.
        if (searchLog.endsWith(':')) {

            searchLog.append(" No steps, " + AppComponents.ComponentsHolder::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // When no fragment ancestor is a holder, the activity is tried first, then the
        // application; if neither is a holder, the error carries the search log.
        if (provider == null) {

            provider = if (activity is AppComponents.ComponentsHolder) {

                activity.cast()
            } else {
                if (application !is AppComponents.ComponentsHolder) {

                    throw IllegalStateException(
                        "Can not find suitable dagger provider " +
                            AppComponents.ComponentsHolder::class.simpleName +
                            " for " + fragment + ", search log: \n " + searchLog.toString()
                    )
                }
                application.cast()
            }
        }
        val dependencies = (provider as AppComponents.ComponentsHolder).appComponents()
        // requestId is read from the arguments here, so it must have been written before the
        // component is first used.
        CheckoutComponent.factory.create(dependencies, requestId)
    }
}

// Stores the value in the fragment arguments under the given key.
private inline fun <reified T> argument(key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // The stored value is cast to T without conversion, so a read must use the same type
            // that was written.
            return arguments.get(key) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {

            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // The order of the branches matters. A null value matches the String? branch first, so
            // nulls of any type are stored with putString; a null LocationDirection, for example,
            // takes that branch.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                is String? -> arguments.putString(key, value)
                is Serializable? -> arguments.putSerializable(key, value)
                else -> {
                    // Any remaining type must be Parcelable, or check throws IllegalStateException
                    // before anything is written.
                    check(value == null || value is Parcelable) {
                        "\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432"
                    }
                    arguments.putParcelable(key, value as Parcelable?)
                }
            }
        }
    }
