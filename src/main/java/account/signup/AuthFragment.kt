/*
 * Hosts the authentication flow in a fragment. The companion turns AuthParams into an argument
 * Bundle, lazy delegates read those arguments back, and onCreate uses the password token to choose
 * between the password-change flow and the credentials flow. The Dagger component is built lazily
 * from the nearest AppDependencies.Provider, searching parent fragments, then the activity, then
 * the application. Injection in onPreCreate supplies the router and the navigator holder. The
 * ExitOnBackScreen navigator is attached only between onResume and onPause, and its exit callback
 * logs the screen key, order token and screen data.
 */
package account.signup

import password.auth.PasswordResetToken
import account.session.AccountView
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics7.AnalyticsTracker
import app.auth.flow.AuthFlowFactory
import app.auth.flow.ExitOnBackScreen
import io.reactivex.disposables.CompositeDisposable
import app.ext2.DelegateProvider
import app.ext2.bundleOf
import app.ext2.withArgumentsInit
import app.feature.di3.AppDependencies
import app.feature.di3.TravelFeatureApi
import app.logging.AppLog
import app.navigation.AuthIds
import app.navigation.AuthLayouts
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import app.ui2.BaseFragment
import ru.zenvinex.core.main.utils.cast
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KProperty

class AuthFragment : BaseFragment() {
    /**
     * Built on first access, which also runs the provider search in buildAppDependencies; because
     * source is nullable, a missing source reaches create as the text "null".
     */
    val daggerComponent: TravelFeatureApi by lazy {
        buildAppDependencies()
            .let { TravelFeatureApi.create(it, source.toString()) }
    }

    override val screenName: String = "auth"

    @Inject
    lateinit var authRouter: Router

    @Inject
    lateinit var externalNavigationService: AnalyticsTracker

    @Inject
    lateinit var analytics: AppLog

    @Inject
    lateinit var accountView: AccountView

    @Inject
    lateinit var authNavigatorHolder: NavigatorHolder

    private val screenKey: String? by ScreenKeyArgDelegate(SCREEN_KEY_PARAM, this)

    private val screenData: Serializable? by DataArgDelegate(DATA_PARAM, this)

    /**
     * Present only when the fragment was built from AuthParams.NewPassword; its presence alone
     * selects the password-change flow in onCreate.
     */
    private val passToken: String? by PassTokenArgDelegate(TOKEN_PARAM, this)

    private val orderToken: String? by OrderTokenArgDelegate(ORDER_TOKEN_PARAM, this)

    private val source: String? by SourceArgDelegate(PARAM_SOURCE, this)

    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onResume reads it.
     */
    private lateinit var navigator: ExitOnBackScreen

    override fun onPreCreate() {
        // Touching daggerComponent here triggers its lazy build and the provider search before
        // injectSearch receives the fragment.
        daggerComponent.injectSearch(this)
    }

    override fun navigateBack() {
        authRouter.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation from saved state, so a restored fragment does not push the
        // starting screen a second time.
        if (savedInstanceState == null) {
            passToken?.let {
                authRouter.navigateTo(AuthFlowFactory.startPasswordChangeFlow(PasswordResetToken(it)))
            } ?: run {
                authRouter.navigateTo(AuthFlowFactory.openCredentialsFlow(source))
            }
        }
        // Created on every onCreate, restored or not, since it is built around this fragment
        // instance and AuthIds.authContainer; onAuthExit is its exit callback.
        navigator = ExitOnBackScreen(this, AuthIds.authContainer, ::onAuthExit)
    }

    /**
     * Resolves AppDependencies by asking parent fragments first, then the hosting activity, then
     * the application; the buffer collects a search log that only surfaces in the exception when
     * none of them implements AppDependencies.Provider.
     */
    private fun buildAppDependencies(): AppDependencies {
        val buffer = StringBuffer()
        val parentProvider = retrieveParent(buffer)
        val fragmentActivity: Activity? = activity
        val application: Application? = fragmentActivity?.application
        // A detached fragment has no activity, so both halves read "not found" and "app class not
        // found", because the application is taken from the activity.
        buffer.append("\n").append(
            "Fragment activity is " +
                    (if (fragmentActivity != null) fragmentActivity::class.simpleName else "not found") +
                    " and application " +
                    (if (application != null) application::class.simpleName else "app class not found")
        )
        // A non-null parent wins even if the activity or application is also a provider; cast() is
        // only reached after its is check has succeeded.
        val provider: Any? = parentProvider
            ?: when {
                fragmentActivity is AppDependencies.Provider -> fragmentActivity.cast()
                application is AppDependencies.Provider -> application.cast()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider " +
                            "${AppDependencies.Provider::class.simpleName} for " +
                            this@AuthFragment +
                            ", search log: \n $buffer"
                )
            }
        // parentProvider is non-null only when retrieveParent stopped on a Provider, so this cast
        // holds on every path that reaches it.
        return (provider as AppDependencies.Provider).appDependencies
    }

    // Walks up the parent fragments until one provides the dependencies, logging every step.
    private fun retrieveParent(buffer: StringBuffer): Any? {
        var nextParentFragment: Fragment? = parentFragment
        var nextParentFragmentSearchable: Any? = nextParentFragment
        buffer.append(
            when (nextParentFragmentSearchable) {
                null -> "Fragment ${this::class.simpleName} has not parent fragment."
                else -> "Searching suitable parent fragment from ${nextParentFragmentSearchable::class.simpleName} with steps:"
            }
        )
        // Stops at the first ancestor implementing Provider or at the top of the fragment tree;
        // the immediate parent is checked before any step is logged, so only grandparents and
        // above appear as steps.
        while (nextParentFragmentSearchable != null &&
            nextParentFragmentSearchable !is AppDependencies.Provider
        ) {
            nextParentFragment = nextParentFragment?.parentFragment
            nextParentFragmentSearchable = nextParentFragment
            if (nextParentFragmentSearchable != null) {
                buffer.append(" ${nextParentFragmentSearchable::class.simpleName} ")
            }
        }
        // A trailing colon means a non-provider parent was found but no further ancestor, giving
        // "...with steps: No steps, Provider not found"; once any ancestor is logged the text ends
        // in a space and this note is not added.
        if (buffer.endsWith(':') && nextParentFragmentSearchable == null) {
            buffer.append(
                " No steps, " +
                        "${AppDependencies.Provider::class.simpleName} not found"
            )
        }
        return nextParentFragmentSearchable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reading router forces the lazy component to exist before the view is inflated; the value
        // itself is discarded.
        daggerComponent.router
        return inflater.inflate(AuthLayouts.fragmentAuth, container, false)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The navigator is removed on pause and set again on resume, so the holder points at this
        // fragment only while it is in the foreground.
        authNavigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        authNavigatorHolder.setNavigator(navigator)
    }

    private fun onAuthExit() {
        // For a NewPassword start all three values are null, since only the token argument was
        // written.
        externalNavigationService.logEvent(screenKey, orderToken, screenData)
    }

    companion object {
        private const val DATA_PARAM = "PARAM_DATA"
        private const val TOKEN_PARAM = "PARAM_TOKEN"
        private const val ORDER_TOKEN_PARAM = "PARAM_ORDER_TOKEN"
        private const val SCREEN_KEY_PARAM = "PARAM_SCREEN_KEY"
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * A null params falls back to Login with no request data, giving a bundle whose screen key
         * and source are both null, which leads to the credentials flow.
         */
        fun newInstance(params: AuthParams?): AuthFragment = (params ?: AuthParams.Login()).auth()

        private fun AuthParams.auth(): AuthFragment {
            return AuthFragment().withArgumentsInit { buildArgs(this@auth) }
        }

        private fun buildArgs(params: AuthParams): android.os.Bundle {
            return when (params) {
                is AuthParams.NewPassword -> params.token.toNewPasswordUrlArgs()
                is AuthParams.Login -> params.extractScreenData().toScreenDataArgs()
            }
        }

        /**
         * A String requestData becomes the first element and a Map the second; any other type, or
         * null, yields a pair of nulls. The Map cast is unchecked, so key and value types are not
         * verified.
         */
        private fun AuthParams.Login.extractScreenData(): Pair<String?, Any?> {
            val screenKey: String? = (requestData as? String)
            val screenData: Any? = (requestData as? Map<String, Any?>)
            return screenKey to screenData
        }

        /**
         * The first element is stored under PARAM_SOURCE. For example, a map with PARAM_SCREEN_KEY
         * "ORDER", PARAM_DATA "x" and PARAM_ORDER_TOKEN "t" yields all four keys with a null
         * source.
         */
        private fun Pair<String?, Any?>.toScreenDataArgs(): Bundle {
            val (source, screenData) = this
            val requestMap = screenData as? Map<String, Any?>
            val screenKey = requestMap?.get(SCREEN_KEY_PARAM) as? String
            return bundleOf(
                SCREEN_KEY_PARAM to screenKey,
                PARAM_SOURCE to source
            ).apply {
                val data = requestMap?.get(DATA_PARAM)
                // Non-String data is dropped, so DataArgDelegate sees either a String or null for
                // bundles built here.
                if (data is String) {
                    putString(DATA_PARAM, data)
                }
                // The order token is copied only for the ORDER screen key; a missing token is
                // stored as null.
                if (screenKey == "ORDER") {
                    putString(
                        ORDER_TOKEN_PARAM,
                        requestMap?.get(ORDER_TOKEN_PARAM) as? String
                    )
                }
            }
        }

        private fun String.toNewPasswordUrlArgs() = bundleOf(TOKEN_PARAM to this)
    }

    /**
     * Reads its argument lazily on first property access, keyed by the given key, or by the
     * property name when the key is null. It throws a RuntimeException if the fragment has no
     * arguments, and a ClassCastException if thisRef is not a Fragment or the stored value is not
     * a String.
     */
    private class ScreenKeyArgDelegate(
        private val key: String?,
        private val fragment: Fragment
    ) : DelegateProvider<Any?, String?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String?> {
            return lazy {
                thisRef as Fragment
                val bundle = fragment.arguments ?: throw RuntimeException("No arguments passed")
                bundle.get(key ?: property.name) as String?
            }
        }
    }

    /**
     * Same lookup as ScreenKeyArgDelegate but typed Serializable?, so any serializable argument
     * value passes the cast.
     */
    private class DataArgDelegate(
        private val key: String?,
        private val fragment: Fragment
    ) : DelegateProvider<Any?, Serializable?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<Serializable?> {
            return lazy {
                thisRef as Fragment
                val bundle = fragment.arguments ?: throw RuntimeException("No arguments passed")
                bundle.get(key ?: property.name) as Serializable?
            }
        }
    }

    /**
     * Same String lookup as ScreenKeyArgDelegate, bound here to the password token key.
     */
    private class PassTokenArgDelegate(
        private val key: String?,
        private val fragment: Fragment
    ) : DelegateProvider<Any?, String?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String?> {
            return lazy {
                thisRef as Fragment
                val bundle = fragment.arguments ?: throw RuntimeException("No arguments passed")
                bundle.get(key ?: property.name) as String?
            }
        }
    }

    private class OrderTokenArgDelegate(
        private val key: String?,
        private val fragment: Fragment
    ) : DelegateProvider<Any?, String?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String?> {
            return lazy {
                thisRef as Fragment
                val bundle = fragment.arguments ?: throw RuntimeException("No arguments passed")
                bundle.get(key ?: property.name) as String?
            }
        }
    }

    private class SourceArgDelegate(
        private val key: String?,
        private val fragment: Fragment
    ) : DelegateProvider<Any?, String?> {
        override fun provideDelegate(thisRef: Any?, property: KProperty<*>): Lazy<String?> {
            return lazy {
                thisRef as Fragment
                val bundle = fragment.arguments ?: throw RuntimeException("No arguments passed")
                bundle.get(key ?: property.name) as String?
            }
        }
    }
}
