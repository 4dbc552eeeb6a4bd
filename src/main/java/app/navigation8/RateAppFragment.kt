/*
 * Shows the rate-app screen for a given ScreenTab source and forwards its clicks to
 * RateAppViewModel. newInstance stores the tab in the arguments, and FromArgDelegate reads it
 * back. The screen component is resolved lazily from the nearest ScreenDependenciesProvider. The
 * view model is built on first use from viewModelProviderFactory and that tab.
 */
package app.navigation8

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.ext2.showToastRes
import app.ext2.withArguments
import app.rateapp.ui.RateAppLayouts
import app.rateapp.ui.RateAppStrings
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import enums.ScreenTab as FromSource
import feature.di.ScreenComponent
import feature.di.ScreenDependencies.ScreenDependenciesProvider
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.rateapp.ui.databinding.FragmentRateAppBinding

class RateAppFragment : BaseFragment(RateAppLayouts.fragmentRateApp) {

    companion object Factory {
        private const val ARG_FROM: String = "ARG_FROM"

        /**
         * Stores the tab under ARG_FROM; fromArg reads it back from there, so a fragment created
         * without this method throws when fromArg is read.
         */
        fun newInstance(from: FromSource): RateAppFragment {
            return RateAppFragment().withArguments(ARG_FROM to from)
        }
    }

    override val screenName: String = "rate_app"

    /**
     * viewModel reads the lateinit viewModelProviderFactory on first access, so the factory must
     * be assigned before onViewCreated runs; otherwise UninitializedPropertyAccessException is
     * thrown.
     */
    override fun onPreCreate() {
        component.bindViewModel(this)
    }

    // Looks for the dependencies provider among the parent fragments, then the activity, then the application
    private val component: ScreenComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val log = StringBuffer()
        if (parent != null) {
            log.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            log.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Climbs one parent per step, appending each class name it visits; it stops at the first
        // provider, or leaves parent null after the topmost fragment.
        while (parent != null && parent !is ScreenDependenciesProvider) {
            parent = parent.parentFragment
            if (parent != null) {
                log.append(" ${parent::class.simpleName} ")
            }
        }
        // A trailing colon means the loop appended no names, as when the direct parent has no
        // parent of its own.
        if (log.endsWith(':')) {
            log.append(" No steps, ${ScreenDependenciesProvider::class.simpleName} not found")
        }
        log.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        val activityName = if (activity != null) activity::class.simpleName else "not found"
        val applicationName = if (application != null) application::class.simpleName else "app class not found"
        log.append("Fragment activity is $activityName and application $applicationName")

        // A provider among the parent fragments wins over the activity, which wins over the
        // application; if none is a provider, the exception carries the search log.
        val provider: Any = parent
            ?: if (activity is ScreenDependenciesProvider) {
                activity.cast<ScreenDependenciesProvider>()
            } else if (application is ScreenDependenciesProvider) {
                application.cast<ScreenDependenciesProvider>()
            } else {
                throw IllegalStateException(
                    "Can not find suitable dagger provider ${ScreenDependenciesProvider::class.simpleName} for $fragment, search log: \n $log"
                )
            }
        ScreenComponent.create((provider as ScreenDependenciesProvider).getScreenDependencies())
    }

    /**
     * The tab is read from the arguments on every access; this throws if the arguments or the
     * ARG_FROM entry are missing.
     */
    private val fromArg: FromSource by FromArgDelegate<FromSource>(ARG_FROM)

    private val viewModel: RateAppViewModel by lazy {
        ViewModelHelper.getViewModel(
            this,
            ViewModelFactory(RateAppViewModel::class.java) {
                viewModelProviderFactory.create(fromSource = fromArg)
            },
            RateAppViewModel::class.java
        )
    }

    lateinit var viewModelProviderFactory: RateAppViewModel.ViewModelFactory

    private val binding: FragmentRateAppBinding by viewBinding { fragment: Fragment ->
        FragmentRateAppBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view reports the screen again.
        viewModel.trackScreenShown()

        binding.starsView.setOnClickListener(::onLaterClick)
        binding.feedbackView.setOnClickListener(::onRateClick)
    }

    private fun onLaterClick(view: View) {
        viewModel.onLaterClicked()
    }

    private fun onRateClick(view: View) {
        showToastRes(activity, RateAppStrings.rateToastMessage)
        viewModel.submitPositiveRate()
    }

    /**
     * Reads and writes one entry under key in the fragment's existing arguments Bundle; neither
     * path creates a Bundle, so both throw when arguments is null.
     */
    class FromArgDelegate<Arg : Any>(
        private val key: String
    ) : ReadWriteProperty<Fragment, Arg> {

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Arg {
            val args = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // The unchecked cast cannot check Arg, and !! throws NullPointerException when the key
            // is absent.
            return (args[key] as Arg?)!!
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Arg) {
            val args = thisRef.arguments ?: throw RuntimeException("No arguments passed")

            // Branch order matters: a String is also Serializable, so the String branch catches it
            // first; a type that matches no branch fails through error().
            when (value) {
                is Int -> args.putInt(key, value)
                is Float -> args.putFloat(key, value)
                is Double -> args.putDouble(key, value)
                is String? -> args.putString(key, value)
                is Serializable -> args.putSerializable(key, value)
                is Parcelable -> args.putParcelable(key, value)
                else -> error("Неизвестный тип для сериализации аргументов")
            }
        }
    }
}
