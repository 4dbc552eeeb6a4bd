/*
 * Shows the onboarding flow as a non-cancelable dialog that hosts Compose content. On attach it
 * finds a dependencies provider up the parent fragment chain, then in the activity, then in the
 * application, builds an injector from it and injects the view model factory that the lazily
 * created view model depends on. The starting screen is read from the arguments set in newInstance
 * and handed, with the view model's states, event sink and effects, to the navigation host. The
 * dialog closes itself when the view model's retryTrigger emits, and every dismissal asks the view
 * model to refresh notification settings.
 */
package app.onboarding.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.designsystem.KpbTheme
import app.ext2.observeNonNull
import app.ext2.withArguments
import app.onboarding.OnboardingNavHost
import app.onboarding.resources.R
import feature.FeatureDependencies
import feature.FeatureInjector
import javax.inject.Inject
import notification2.NotificationType
import onboarding2.OnboardingViewModel
import ru.zenvinex.core.main.utils.cast

internal class OnboardingDialogFragment : DialogFragment() {

    // Looks for a dependencies provider among the parent fragments, then the activity and the application,
    // collecting a search log for the error message
    private val router by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor that is a provider; if none is, parent ends as null and the
        // activity and application are tried next.
        while (parent != null && parent !is FeatureDependencies.DependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // Reached when the walk appended no fragment names after the header, so the log still ends
        // with its colon.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${FeatureDependencies.DependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // A non-null parent here is always a provider, because the loop only exits early on one; a
        // fragment provider wins over the activity and application.
        val provider: Any = parent ?: when {
            activity is FeatureDependencies.DependenciesProvider -> activity.cast<FeatureDependencies.DependenciesProvider>()
            application is FeatureDependencies.DependenciesProvider -> application.cast<FeatureDependencies.DependenciesProvider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${FeatureDependencies.DependenciesProvider::class.simpleName} " +
                    "for $fragment, search log: \n $searchLog"
            )
        }
        // Every non-throwing branch yields a provider, so this cast holds.
        FeatureInjector.create((provider as FeatureDependencies.DependenciesProvider).selfDependencies)
    }

    /**
     * Both lambdas are read on first access, so viewModelFactory must already be injected;
     * onAttach does that before any view is created.
     */
    private val viewModel: OnboardingViewModel by ViewModelLazy(
        OnboardingViewModel::class,
        { viewModelStore },
        { viewModelFactory },
    )

    /**
     * Set by router.inject in onAttach; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Bound to viewLifecycleOwner, so it may only be called once the view exists, which is why
     * onViewCreated calls it.
     */
    private fun observeDismissEffect() = viewModel.retryTrigger.observeNonNull(viewLifecycleOwner) {
        dismiss()
    }

    companion object {
        /**
         * Stores the screen under ARGUMENTS_KEY; onCreateView reads it back with a cast to
         * NotificationType, which throws if the argument is absent.
         */
        fun newInstance(
            initialScreen: NotificationType,
        ): DialogFragment =
            OnboardingDialogFragment().withArguments(
                ARGUMENTS_KEY to initialScreen,
            )

        private const val ARGUMENTS_KEY = "arguments_key"
    }

    override fun getTheme(): Int = R.style.OnboardingDialogFragmentTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the first viewModel access, since the factory lambda in ViewModelLazy
        // reads the injected field.
        router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition together with the view tree's lifecycle, so it does not outlive
        // the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val locationRejectState = viewModel.uiState
            val infoState = viewModel.infoState
            val brandState = viewModel.brandState
            KpbTheme {
                // Read inside the composable, so it runs again on each recomposition of this
                // block.
                val screen = requireArguments().getSerializable(ARGUMENTS_KEY) as NotificationType
                OnboardingNavHost(
                    brandState.value,
                    infoState.value,
                    locationRejectState.value,
                    viewModel::sendEvent,
                    screen,
                    viewModel.effect
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one triggered by retryTrigger.
        viewModel.refreshNotificationSettings()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, back press and outside taps do not close the dialog, so it closes only
        // through dismiss calls such as the retryTrigger observer.
        isCancelable = false
        observeDismissEffect()
    }
}
