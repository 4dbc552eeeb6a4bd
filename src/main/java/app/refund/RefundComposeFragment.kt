/*
 * Shows the refund screen, written in Compose, inside a fragment that is created from a router
 * action request whose id is saved in the fragment arguments. The request id is read through the
 * argument delegate and passed to the screen component together with a dependency source. That
 * source is found by walking up the parent fragments, then the activity, then the application. The
 * view model comes from the component's screenState through a factory. onCreateView draws the
 * screen from the view model's state and sends events back to it.
 */
package app.refund

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import refund.RefundDependencies
import app.components3.ScreenTypeComponent
import app.designsystem.KpbTheme
import app.ext2.withBundleArguments
import app.navigation3.AppRouter
import app.refund.ui.R
import app.refund2.RefundScreen
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import refund.state.RefundScreenType
import ru.zenvinex.core.main.utils.cast

class RefundComposeFragment : BaseFragment(R.layout.refund) {

    companion object {
        const val ARG_REQUEST_ID = "ARG_REQUEST_ID"

        /**
         * Returns null when the argument is not an AppRouter.ActionRequest, so a wrong input gives
         * no fragment instead of a cast failure.
         */
        fun newInstance(actionRequest: Any?): RefundComposeFragment? {
            val request = actionRequest as? AppRouter.ActionRequest
            return request?.let {
                RefundComposeFragment().withBundleArguments(ARG_REQUEST_ID to it.id)
            }
        }
    }

    /**
     * Read from the arguments bundle on each access; throws when no bundle was set, so a fragment
     * built without newInstance fails on first use.
     */
    private val requestId: Int by argument(ARG_REQUEST_ID)

    /**
     * Built once, on first access; it needs the request id and a reachable dependency provider, so
     * it must not be read before the arguments are set and the fragment is attached.
     */
    private val component: ScreenTypeComponent by lazy {
        ScreenTypeComponent.getFactory().create(
            findDaggerProvider(),
            requestId,
            RefundScreenType.REFUND,
        )
    }

    /**
     * The factory is given provideViewModel, so creating the view model also builds the component.
     */
    private val viewModel: RefundComposeViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(RefundComposeViewModel::class.java, ::provideViewModel),
            RefundComposeViewModel::class.java,
        )
    }

    /**
     * Returns dependencies from the nearest RefundDependencies.Provider and records each step of
     * the search, so the exception message can show where it looked.
     */
    private fun findDaggerProvider(): RefundDependencies {
        var currentParent: Fragment? = parentFragment
        val containingSearchLog = StringBuffer()
        if (currentParent != null) {
            containingSearchLog.append("Searching suitable parent fragment from ${currentParent::class.simpleName} with steps:")
        } else {
            containingSearchLog.append("Fragment ${this::class.simpleName} has not parent fragment.")
        }

        //search suitable parent fragment
        while (currentParent != null && currentParent !is RefundDependencies.Provider) {
            currentParent = currentParent.parentFragment
            if (currentParent != null) {
                containingSearchLog.append(" ${currentParent::class.simpleName} ")
            }
        }

        // True only when a parent existed and the loop added no fragment names.
        if (containingSearchLog.endsWith(':')) {
            containingSearchLog.append(" No steps, ${RefundDependencies.Provider::class.simpleName} not found")
        }
        containingSearchLog.appendLine()

        //search suitable parent activity
        val fragmentActivity: Activity? = activity
        val application: Application? = fragmentActivity?.application
        containingSearchLog.append(
            "Fragment activity is ${if (fragmentActivity != null) fragmentActivity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )

        // A non-null currentParent means the loop stopped at a provider fragment; otherwise the
        // activity is tried first, then the application.
        val parentDaggerProvider: Any = currentParent ?: when {
            fragmentActivity is RefundDependencies.Provider ->
                fragmentActivity.cast<RefundDependencies.Provider>()
            application is RefundDependencies.Provider ->
                application.cast<RefundDependencies.Provider>()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${RefundDependencies.Provider::class.simpleName} for $this, search log: \n $containingSearchLog"
            )
        }

        return (parentDaggerProvider as RefundDependencies.Provider).getRefundDependencies()
    }

    private fun provideViewModel(): RefundComposeViewModel {
        return component.screenState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the lifecycle owner of the view tree is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KpbTheme {
                    // Recomposes the screen each time the view model's state emits a new value.
                    val state by viewModel.getState().collectAsState()
                    RefundScreen(
                        state,
                        viewModel::onUploaderEvent,
                        viewModel::onEvent,
                        viewModel.getEffect(),
                    )
                }
            }
        }
    }
}

/**
 * Reads and writes a fragment argument stored under [key].
 */
private inline fun <reified T> argument(key: String): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(key) as T
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            // Picks the bundle put method by runtime type, in this order; a null value matches
            // String? first and is stored as a null string.
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                is String? -> arguments.putString(key, value)
                is Serializable? -> arguments.putSerializable(key, value)
                is Parcelable? -> arguments.putParcelable(key, value)
                else -> error("\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432")
            }
        }
    }
