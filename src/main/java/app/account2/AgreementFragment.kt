/*
 * Hosts an agreement screen from the agreement module in a fragment container and picks which
 * screen from its bundle arguments. On first use it finds an AgreementDependencies provider in its
 * parent fragments, then its activity, then its application, and builds one AgreementComponent
 * from it. It injects itself with that component in onPreCreate and returns the same component
 * from both provider contracts it implements. When the action is 327, going back first sends a
 * Unit result under the request id.
 */
package app.account2

import agreement.AgreementDependencies as AgreementFeatureDeps
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.booking.checkout.AgreementData
import app.component.FeatureDeps
import app.ext2.withBundleArguments
import app.navigation3.AppRouter
import app.ui.helpers.Navigable
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.io.Serializable
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.LayoutWithFragmentContainerBinding
import ru.zenvinex.core.main.utils.cast

class AgreementFragment :
    BaseFragment(R.layout.layout_with_fragment_container),
    AgreementFeatureDeps.AgreementDependenciesProvider,
    FeatureDeps.FeatureDepsProvider
{

    companion object {
        const val ARG_AGREEMENT_KEY = "ARG_AGREEMENT_KEY"
        const val ARG_AGREEMENT_ACTION = "ARG_AGREEMENT_ACTION"
        const val ARG_FOR_WEBVIEW_DATA = "ARG_FOR_WEBVIEW_DATA"
        const val ARG_REQUEST_ID = "REQUEST_ID"

        /**
         * buildAgreementFragment checks the action before the key, so any action other than -1
         * makes the key unused. agreementData is read only for action 303 and arrives as null
         * unless it is an AgreementData.
         */
        fun newInstance(
            agreementAction: Int? = null,
            agreementData: Any? = null,
            agreementKey: String? = null,
            requestId: Int? = null
        ): AgreementFragment {
            return AgreementFragment().withBundleArguments(
                ARG_AGREEMENT_ACTION to agreementAction,
                ARG_FOR_WEBVIEW_DATA to agreementData,
                ARG_AGREEMENT_KEY to agreementKey,
                ARG_REQUEST_ID to requestId
            )
        }
    }

    // component.inject in onPreCreate sets this. Until then, reading it in navigateBack throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var router : AppRouter

    // Both overrides can return the same object because AgreementComponent extends
    // agreement.AgreementDependencies and FeatureDeps.
    override fun getDependencies(): AgreementFeatureDeps = component

    override val deps: FeatureDeps
        get() = component

    // Looks for the dependencies provider among the parent fragments, then the activity, then the application
    private val component by lazy {
        // The search log is used only in the exception message when no provider is found.
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parentFragment != null) {
            searchLog.append("Searching suitable parent fragment from " + parentFragment::class.simpleName + " with steps:")
        } else {
            searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
        }
        // Stops at the first ancestor that implements the provider. When there is none,
        // parentFragment ends as null and the lookup moves on to the activity and application.
        while (parentFragment != null && parentFragment !is AgreementDependencies.AgreementDependenciesProvider) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment != null) {
                searchLog.append(" " + parentFragment::class.simpleName + " ")
            }
        }
        // The log ends with ':' whenever the loop added no names. That happens when the direct
        // parent is the provider and also when that parent has no parent of its own.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, " + AgreementDependencies.AgreementDependenciesProvider::class.simpleName + " not found")
        }
        searchLog.append("\n")
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append(
            "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                " and application " + (if (application != null) application::class.simpleName else "app class not found")
        )
        // A found ancestor wins over the activity, and the activity wins over the application. A
        // fragment with no parent fragment in a providing activity uses that activity. A detached
        // fragment has no activity and no application, so it reaches the throw.
        val provider: Any = parentFragment ?: when {
            activity is AgreementDependencies.AgreementDependenciesProvider -> activity.cast()
            application is AgreementDependencies.AgreementDependenciesProvider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider " + AgreementDependencies.AgreementDependenciesProvider::class.simpleName +
                    " for " + fragment + ", search log: \n " + searchLog.toString()
            )
        }
        // Every branch above yields only a provider instance, so this cast matches the checks made
        // there.
        AgreementComponent.create((provider as AgreementDependencies.AgreementDependenciesProvider).dependencies)
    }

    private val ui by viewBinding(LayoutWithFragmentContainerBinding::bind)

    // Reads and writes ARG_REQUEST_ID directly in the arguments bundle and throws RuntimeException
    // when the fragment has none. A missing key reads as null.
    private val requestIdArg: Int? by object : ReadWriteProperty<Fragment, Int?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Int? {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            return arguments.get(ARG_REQUEST_ID) as Int?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int?) {
            val arguments = thisRef.arguments ?: throw RuntimeException("No arguments passed")
            when (val argument: Any? = value) {
                is Int -> arguments.putInt(ARG_REQUEST_ID, argument)
                is Float -> arguments.putFloat(ARG_REQUEST_ID, argument)
                is Double -> arguments.putDouble(ARG_REQUEST_ID, argument)
                // A null value is stored with putString, so the key is kept with a null value
                // instead of being removed.
                null, is String -> arguments.putString(ARG_REQUEST_ID, argument)
                is Serializable -> arguments.putSerializable(ARG_REQUEST_ID, argument)
                is Parcelable -> arguments.putParcelable(ARG_REQUEST_ID, argument)
                else -> error("\u041d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0439 \u0442\u0438\u043f \u0434\u043b\u044f \u0441\u0435\u0440\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0430\u0440\u0433\u0443\u043c\u0435\u043d\u0442\u043e\u0432")
            }
        }
    }

    // This first access triggers the lazy provider lookup, so any failure to find a provider
    // surfaces here.
    override fun onPreCreate() {
        component.inject(this)
    }

    override fun navigateBack() {
        // getInt falls back to -1 and missing arguments compare as null, so only an explicit
        // action of 327 sends a result. The id sent may be null.
        if (arguments?.getInt(ARG_AGREEMENT_ACTION, -1) == 327) {
            router.sendResult(requestIdArg, Unit)
        }
        super.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A child fragment is built only when the arguments select one. On null, nothing is handed
        // to the child fragment manager. A recreated screen keeps the child restored for it.
        if (savedInstanceState == null) buildAgreementFragment()?.let { fragment ->
            childFragmentManager.beginTransaction().add(R.id.fragmentContainerView, fragment).commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? Navigable)?.release()
        setupToolbar(ui.topAppBar, enableArrowUp = true)
    }

    // The first matching case wins. Action 303 passes webview data, any other action except -1
    // passes just the type, and a key is used only without an action. For example, action -1 with
    // key "k" gives newInstanceByKey("k"), and no action and no key gives null.
    private fun buildAgreementFragment(): Fragment? = when {
        arguments?.getInt(ARG_AGREEMENT_ACTION, -1)
            .takeIf { it != -1 } == 303 -> {
            // A missing value or one that is not an AgreementData reaches the child as null.
            val forWebview = arguments?.getSerializable(ARG_FOR_WEBVIEW_DATA)
            agreement.AgreementFragment
                .newInstance(
                    agreementType = 303,
                    data = forWebview as? AgreementData
                )
        }

        // Arguments are known to be non-null here because the condition just read from them, so
        // requireArguments does not throw.
        arguments?.getInt(ARG_AGREEMENT_ACTION, -1)
            .takeIf { it != -1 } != null -> agreement.AgreementFragment
            .newInstance(
                agreementType = requireArguments().getInt(ARG_AGREEMENT_ACTION, -1)
            )
        // The !! cannot fail because the condition has just checked this key for non-null.
        arguments?.getString(ARG_AGREEMENT_KEY) != null -> agreement.AgreementFragment
            .newInstanceByKey(requireArguments().getString(ARG_AGREEMENT_KEY)!!)
        else -> null
    }
}
