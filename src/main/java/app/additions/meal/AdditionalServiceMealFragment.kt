/*
 * Shows the meal add-on screen as a Compose view inside a web-view base fragment, with its view
 * model taken from a component found on a parent fragment, the activity or the application. Back
 * presses are caught by a callback that is added on attach and removed on detach or close. Closing
 * does not pop the fragment itself: it sends Continue to the view model. The screen content is
 * composed only once the view model's screen state holds data.
 */
package app.additions.meal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.designsystem.KpbTheme
import app.guarantee.BaseWebViewFragment
import app.meal.MealServiceViewModel
import ru.zenvinex.core.main.utils.cast

class AdditionalServiceMealFragment : BaseWebViewFragment<MealServiceViewModel>(320) {

    companion object {

        fun newInstance(): AdditionalServiceMealFragment {
            return AdditionalServiceMealFragment()
        }
    }

    /**
     * Lazy, so the provider lookup runs on first access, which needs the fragment to be attached,
     * since parentFragment and activity are null before that.
     */
    override val viewModel by lazy { mealComponent.mealViewModel }

    override val screenName: String = "additional_service_meal"

    // Walks up the parent fragments, then the activity and the application, looking for the component provider.
    private val mealComponent: MealComponentProvider by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // The loop ends with parent either null or the nearest ancestor that implements Provider,
        // so a non-null result can be cast without a further check.
        while (parent != null && parent !is MealComponentProvider.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // This is true only when a parent existed and the loop appended no further ancestor name.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${MealComponentProvider.Provider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // Priority is the ancestor fragment, then the activity, then the application. For example,
        // with no provider fragment and a plain activity, the application is used, and if that is
        // not a Provider either, the exception carries the whole search log.
        val provider: Any = parent
            ?: if (activity is MealComponentProvider.Provider) {
                activity.cast()
            } else {
                if (application !is MealComponentProvider.Provider) {
                    throw IllegalStateException(
                        "Can not find suitable dagger provider ${MealComponentProvider.Provider::class.simpleName}" +
                            " for $fragment, search log: \n $searchLog"
                    )
                }
                application.cast()
            }
        (provider as MealComponentProvider.Provider).mealComponent
    }

    override fun onFirstCreate() {
        super.onFirstCreate()
        // Data may still be null here if the screen state has not loaded, and it is passed on as
        // it is.
        analytics.trackMealShow(viewModel.screenState.value?.data)
    }

    /**
     * Super is not called, so leaving the screen is left to the view model's handling of Continue.
     */
    @SuppressLint("MissingSuperCall")
    override fun closeScreen() {
        // Removing the callback first means later back presses reach the dispatcher's other
        // callbacks instead of sending Continue again.
        backPressedCallback.remove()
        viewModel.onEvent(MealEvent.Continue)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as the lifecycle owner, so it only receives presses while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDetach() {
        backPressedCallback.remove()
        super.onDetach()
    }

    /**
     * Enabled from creation. It is a property initializer, so it exists before onAttach registers
     * it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Skips closing while the fragment is already being removed, so Continue is not sent
            // during its teardown.
            if (!isRemoving) {
                closeScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Shown over step 2 in its screen container: the theme's background hides the step below it.
        setBackgroundColor(com.google.android.material.color.MaterialColors.getColor(this, android.R.attr.colorBackground))
        setContent {
            // While the state or its data is null, nothing is composed and the view shows only its
            // background.
            val data = viewModel.screenState.observeAsState().value?.data ?: return@setContent
            val isSubmitting = viewModel.isSubmitting
            KpbTheme {
                MealScreen(data, isSubmitting, viewModel::onEvent)
            }
        }
    }
}
