/*
 * Bottom-sheet fragment that hosts seat selection. On first use it builds a CheckoutComponent from
 * the nearest CheckoutDependencies provider up the fragment, activity and application chain. It
 * then injects itself in onPreCreate and exposes the same component as both search and screen
 * dependencies for its children. The injected fields must be set before onFirstCreate, onResume
 * and onPause use them. The navigator is attached to the holder only while the fragment is
 * resumed.
 */
package app.seatselection2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.fragment.component.CheckoutComponent
import app.fragment.component.CheckoutDependencies
import app.navigation4.NavigatorHolder as CiceroneHolder
import app.screen.factory.Dependencies
import evdevia.SeatSelectionNavigator
import evdevia.SeatSelectionRouter
import app.ui2.BaseBottomSheetFragment
import javax.inject.Inject
import ru.zenvinex.cyrovia.seatselection.databinding.Step2SeatSelectionContainerFragmentBinding
import ru.zenvinex.core.main.utils.cast
import search.feature.SearchDependencies

class SeatSelectionFragment : BaseBottomSheetFragment(), Dependencies.Provider, SearchDependencies.Provider {

    // Looks for a CheckoutDependencies.Provider among the parent fragments, then the activity, then the application
    private val component: CheckoutComponent by lazy {
        val fragment: Fragment = this
        var parentFragment: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parentFragment != null) {
            searchLog.append("Searching suitable parent fragment from ${parentFragment::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walks up the parent chain and stops at the first fragment that is a provider, or at null
        // when the chain ends; each ancestor visited after the first is added to the log.
        while (parentFragment != null && parentFragment !is CheckoutDependencies.Provider) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment != null) {
                searchLog.append(" ${parentFragment::class.simpleName} ")
            }
        }
        // The log still ends with the colon only when the loop added no ancestor names.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${CheckoutDependencies.Provider::class.simpleName} not found")
        }
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        val log = searchLog.append("\n").append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // A matching parent fragment takes priority over the activity, and the activity over the
        // application; if none of them provides dependencies, the search log goes into the
        // exception message.
        val provider: Any = parentFragment ?: when {
            activity is CheckoutDependencies.Provider -> activity.cast()
            application is CheckoutDependencies.Provider -> application.cast()
            else -> throw IllegalStateException(
                "Can not find suitable dagger provider ${CheckoutDependencies.Provider::class.simpleName} for $fragment, search log: \n $log"
            )
        }
        // The cast holds because every branch that reaches here yields a provider; this fragment
        // is also passed to the component factory.
        CheckoutComponent.create((provider as CheckoutDependencies.Provider).checkoutDependencies, this)
    }

    @Inject
    lateinit var ciceroneHolder: CiceroneHolder

    @Inject
    lateinit var navigator: SeatSelectionNavigator

    @Inject
    lateinit var router: SeatSelectionRouter

    /**
     * Both provider properties return the same component object.
     */
    override val dependencies: SearchDependencies
        get() = component
    override val screenDependencies: Dependencies
        get() = component

    /**
     * Opens the selection details screen through the injected router, so injection must already
     * have happened.
     */
    override fun onFirstCreate() {
        super.onFirstCreate()
        router.showSelectionDetails()
    }

    override fun onPreCreate() {
        component.inject(this)
    }

    override fun navigateBack() {
        router.exit()
    }

    /**
     * Back is always allowed, and navigateBack hands it to the router's exit.
     */
    override fun canGoBack(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        return Step2SeatSelectionContainerFragmentBinding.inflate(inflater, container, false).root
    }

    /**
     * Detaching before super.onPause and attaching after super.onResume keeps the navigator bound
     * only while the fragment is resumed.
     */
    override fun onPause() {
        ciceroneHolder.detach()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ciceroneHolder.attach(navigator)
    }
}
