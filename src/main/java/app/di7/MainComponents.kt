package app.di7

import android.app.Activity
import appupdatedi.AppUpdateComponent as InAppUpdatesComponent
import app.main.ComponentSetters
import app.main.StartupViewModel
import app.viewmodel.main.KupicomBannerViewModel
import app.viewmodel.main.NavigationViewModel
import app.viewmodel.main.SendAppLaunchViewModel
import auth.account.AccountViewModel
import dagger.internal.DoubleCheck
import di.ObjectGraph
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.inject.Provider
import ru.zenvinex.main.MainActivity

/**
 * MainActivity's component. Like the component it depends on, it answers its getters by return
 * type: the few objects that belong to the activity (the activity itself, its link handler, its
 * view models, UiModule's bindings) are built here; everything else comes from the two component
 * dependencies, the application's graph (MainDependencies) and the in-app update component.
 * It also serves the bonus and personal data screens' sets (app.injection4.SearchDependencies,
 * app.di18.Dependencies), whose getAccount() clashes with MainComponent's account in Kotlin, the
 * legacy price calendar's (di.FennoRexLegacyDependencies) and the smart route screen's (app.component.FeatureDeps).
 */
internal object MainComponents {

    fun factory(): MainComponent.Factory = object : MainComponent.Factory {
        override fun create(deps: MainDependencies, inAppUpdatesComponent: InAppUpdatesComponent, activity: Activity): MainComponent =
            Graph(deps, inAppUpdatesComponent, activity).component
    }

    private class Graph(
        private val deps: MainDependencies,
        private val inAppUpdates: InAppUpdatesComponent,
        private val activity: Activity,
    ) : InvocationHandler {

        val component = Proxy.newProxyInstance(
            MainComponent::class.java.classLoader,
            arrayOf(MainComponent::class.java, app.injection4.SearchDependencies::class.java, app.di18.Dependencies::class.java, di.FennoRexLegacyDependencies::class.java,
                app.component.FeatureDeps::class.java), this,
        ) as MainComponent

        private inline fun <reified T> get(): T = get(T::class.java) as T

        private fun get(type: Class<*>): Any? = when (type) {
            Activity::class.java -> activity
            app.navigation3.AppRouter::class.java -> deps.appRouter
            ui.pdf.PdfRouter::class.java -> UiModule.provideRouterUi(deps.appRouter)
            app.configsource.RemoteConfigSource::class.java -> UiModule.provideStaticTexts(deps.featureApi)
            app.push2.PushNotificationHandler::class.java -> app.push2.PushNotificationHandler(activity, get(), get(), get(), get(), get(), get(), get(), get())
            app.search5.DataProvider::class.java -> UiModule.provideViewModelUi(searchSubscriptionPresenter())
            app.search5.SearchFormState::class.java -> searchFormState
            app.ui.helpers.EmailLinkHandler::class.java -> app.ui.helpers.ActivityEmailHandler(activity, get())
            else -> provision(deps, type) ?: provision(inAppUpdates, type)
                ?: error("MainActivity's component has nothing of type ${type.name}")
        }

        /** What a component dependency provides of the type: the graph's own answer, or its getter of that type. */
        private fun provision(dependency: Any, type: Class<*>): Any? =
            if (dependency is ObjectGraph) runCatching { dependency.get(type) }.getOrNull()
            else dependency.javaClass.methods
                .firstOrNull { it.parameterCount == 0 && it.declaringClass != Any::class.java && type.isAssignableFrom(it.returnType) }
                ?.invoke(dependency)

        private val searchFormState by lazy { app.navigation9.SubscriptionRouterActions(get()) }

        /** Built anew on each request, as the generated component did. */
        private fun searchSubscriptionPresenter() = app.brararia.SearchSubscriptionPresenter(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), search.BraraRiaAvailability(get(), get(), get()),
        )

        private fun startupViewModel() = StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())

        private fun inject(target: MainActivity) {
            ComponentSetters.setProvider(target, Provider { startupViewModel() })
            ComponentSetters.setHandler(target, get())
            ComponentSetters.setEventSink(target, get())
            target.deepLinksHandler = app.push2.DeepLinkHandler(activity, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            target.router = get()
            target.analytics = get()
            target.navigatorHolder = get()
            target.tabIdRepository = get()
            target.supportChat = get()
            target.navigationViewModelProvider = DoubleCheck.lazy(Provider { NavigationViewModel(get()) })
            target.kupicomBannerViewModelProvider = DoubleCheck.lazy(Provider { KupicomBannerViewModel(get(), get(), get(), get()) })
            target.accountStatusViewModelProvider = DoubleCheck.lazy(Provider { AccountViewModel(get(), get(), get(), get()) })
            target.initialLanguageSettingViewModelProvider = Provider { SendAppLaunchViewModel(get()) }
            target.inAppReviewService = get()
            target.launchAppUpdate = get()
            target.resumeAppUpdate = get()
            target.getBrandUseCase = get()
            target.getLocalizationChangedStateUseCase = get()
        }

        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> "MainComponent"
            }
            method.name == "inject" -> inject(args!![0] as MainActivity)
            args.isNullOrEmpty() -> get(method.returnType)
            else -> error("MainComponent has no answer for ${method.name}")
        }
    }
}
