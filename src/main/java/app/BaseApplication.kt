package app

import io.reactivex.plugins.RxJavaPlugins
import account.session.AccountView
import analytics.AnalyticsInteractor
import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.di15.AppDependencies
import bootstrap.PostInitializer
import bootstrap.initFirebase
import app.carriage.di.CarriageDependencies
import app.payment.di.PaymentDeps
import privaza.FeatureDependencies
import privaza.SearchFormDependencies
import app.components.AppComponents
import configuration.AppInitializerConfig
import core.ComponentHolder
import crash.CrashHandlerConfig
import app.crashhandler.CrashHandlerInstaller
import di.AppComponent
import di.StartupTasks
import extensions.isCurrentProcess
import extensions.toNightModeValue
import app.di.module.DependenciesFactory
import app.feature.di.ActivityDeps
import initializer.AppInitializer
import locale.wrap.LokaliseManager
import app.settings2.ModulesProvider
import app.di.module.OrderDependencies
import app.ordercheck.OrderCheckingDeps
import page.PageComponent
import app.components2.ParentDependencies
import payment.PaymentComponent
import app.android.resources.AppIconResources
import app.core.PrefKey
import app.core.PreferenceStore
import app.push.PushDependencies
import resources.R
import ru.zenvinex.activities.NavHostDependencies
import ru.zenvinex.analytics.kb.ZenvinexAnalytics
import ru.zenvinex.debug_panel.ui.screen.DebugScreenDependencies
import ru.zenvinex.daltenex.DalteNexDependencies
import ru.zenvinex.tools.browser.BrowserDependencies
import startup.StartupTask
import app.widget3.WidgetDependencies

/**
 * Every Provider getter below returns the same AppComponent, so that component must implement all
 * of these interfaces.
 */
abstract class BaseApplication : Application(),
    ModulesProvider,
    LifecycleObserver,
    OrderDependencies.Provider,
    WidgetDependencies.Provider,
    PageComponent.Provider,
    PushDependencies.Provider,
    OrderCheckingDeps.Provider,
    AnalyticsInteractor.Provider,
    NavHostDependencies.Provider,
    DalteNexDependencies.Provider,
    BrowserDependencies.Provider,
    PaymentComponent.Provider,
    PaymentDeps.Provider,
    CarriageDependencies.Provider,
    DebugScreenDependencies.Provider,
    AppComponents.Provider,
    SearchFormDependencies.Provider,
    ParentDependencies.Provider,
    AppDependencies.Provider,
    FeatureDependencies.Provider,
    ActivityDeps.Provider,
    DependenciesFactory.Provider,
    ComponentHolder {

    private val subscriptions: ze.b_2 = ze.b_2()
    /**
     * Built on first access under the default synchronized lazy. Building it calls the abstract
     * getters, so subclasses must be able to answer them by then.
     */
    private val appComponent = lazy { AppComponent.create(this@BaseApplication, getAppConfig(), getPlatformConfig(), getModules()) }

    private val component: AppComponent get() { return this@BaseApplication.appComponent.value }

    /**
     * The NONE mode does no locking. Read it only from the process lifecycle callbacks, which run
     * on the main thread.
     */
    private val accountLazy = lazy(LazyThreadSafetyMode.NONE) { component.account }

    private val account: AccountView get() { return this@BaseApplication.accountLazy.value }

    private val analyticsTagLazy = lazy(LazyThreadSafetyMode.NONE) { component.appInfo.tag }

    private val analyticsTag: String get() { return this@BaseApplication.analyticsTagLazy.value }

    abstract fun getAppConfig(): AppConfig

    abstract fun getPlatformConfig(): AppIconResources

    /**
     * Both session calls pass the same tag and the account state at the moment of the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() { component.analyticsService.stopSession(analyticsTag, account.userId, account.isLoading) }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() { component.analyticsService.startSession(analyticsTag, account.userId, account.isLoading) }

    override fun onCreate() {
        super.onCreate()
        // Processes not named after applicationId return here, so they never build the component
        // or register any observers.
        if (!shouldInitialize()) return
        destroyWebView()
        initFirebase(this)
        AppInitializer.init(AppInitializerConfig(this))
        PostInitializer.init(this)
        RxJavaPlugins.setErrorHandler { }
        initStartupTasks()
        initErrorReporting()
        subscribeToEvents()
        // errorTracker is passed only after startup tasks, error reporting and event subscriptions
        // are set up.
        RxJavaPlugins.setErrorHandler(component.errorTracker::sendException)
        // Set before any activity is created, so the first screen already uses the stored theme.
        AppCompatDelegate.setDefaultNightMode(toNightModeValue(component.appSettings.theme))
        // Stores true only on the first launch, but onFirstLaunch runs on every launch regardless
        // of the flag.
        markFirstLaunch(store = component.preferenceStore)
        initBackgroundTasks()
        initCrashReporting()
        // Added after the component is initialized, because both session callbacks read from it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerAppLifecycleListener()
        component.accountComponent.subjects
            .E(ye.a_2.a())
            .N({ ZenvinexAnalytics.initialize(this, getString(R.string.analytics_key), it!!) }, component.errorTracker::sendException)
        // Only the main process reaches this line, so only its activities are logged.
        registerActivityLifecycleCallbacks(ActivityLogger(component.appLog, component.appInfo.isBuildInternal))
    }

    private fun shouldInitialize(): Boolean { return isCurrentProcess(getAppConfig().applicationId) }

    // Creates and immediately destroys a WebView; any failure is ignored.
    @Suppress(names = ["TooGenericExceptionCaught", "SwallowedException", "EmptyFunctionBlock"])
    private fun destroyWebView() { try { WebView(this).destroy() } catch (e: Exception) { } }

    private fun registerAppLifecycleListener() { component.lifecycleComponent.registry.register(this) }

    // The flag is stored as true only while it has never been stored before.
    private fun markFirstLaunch(
        store: PreferenceStore,
    ) { store[PrefKey.IS_FIRST_LAUNCH] = store.contains(PrefKey.IS_FIRST_LAUNCH).not(); component.firstLaunchComponent.onFirstLaunch() }

    /**
     * start() runs before prepare, which receives the component that start() has already set up.
     */
    private fun initStartupTasks() { component.startupInitializer.start(); StartupTasks.prepare(component) }

    /**
     * Only internal builds subscribe. The subscription is kept in subscriptions; other builds
     * never create it.
     */
    private fun subscribeToEvents() {
        component
            .takeIf { it.appInfo.isBuildInternal }
            ?.also { component ->
                component.eventsComponent
                    .events
                    .J0(ye.a_2.a())
                    .g1 { it.toString() }
                    .also { tf.a_2.b(subscriptions, it) }
            }
    }

    /**
     * The config's own onError does nothing; handler behaviour depends on isBuildInternal.
     */
    private fun initCrashReporting() {
        component.let { component ->
            CrashHandlerInstaller.install(
                component.appInfo.isBuildInternal,
                object : CrashHandlerConfig {
                    override val context: Context = this@BaseApplication
                    override val onError: (Throwable) -> Unit = { }
                },
                component.errorTracker::sendException,
            )
        }
    }

    /**
     * Pre-release mode is set before updateTranslations, so internal builds request pre-release
     * translations.
     */
    private fun initErrorReporting() { LokaliseManager.init(this) { t: Throwable -> component.errorTracker.sendException(t) }; if (component.appInfo.isBuildInternal) LokaliseManager.setPreRelease(true); LokaliseManager.updateTranslations() }

    /**
     * The bare read of eventsComponent happens before network, cache and router setup, so keep
     * this order. Each StartupTask result is kept in subscriptions.
     */
    private fun initBackgroundTasks(): Unit = component.let { component -> run { component.eventsComponent }; component.initNetwork(); component.initCache(); component.initRouter(); component.initializer.init(); component.taskProviders.asSequence().map(StartupTask::invoke).forEach { subscriptions.add(it) } }

    override fun getNavHostDependencies(): NavHostDependencies = component

    override fun getAnalyticsInteractor(): AnalyticsInteractor = component

    override fun getOrderCheckingDeps(): OrderCheckingDeps = component

    override fun getDependenciesFactory(): DependenciesFactory = component

    override fun getPaymentComponent(): PaymentComponent = component

    override fun getBrowserDependencies(): BrowserDependencies = component

    override fun getSearchFormDependencies(): SearchFormDependencies = component

    override fun getCarriageDependencies(): CarriageDependencies = component

    override fun getWidgetDependencies(): WidgetDependencies = component

    override fun getPushDependencies(): PushDependencies = component

    fun getAppComponent(): AppComponent = component

    override fun getPageComponent(): PageComponent = component

    override fun getAppComponents(): AppComponents = component

    override fun getParentDependencies(): ParentDependencies = component

    override fun getAppDependencies(): AppDependencies = component

    override fun getActivityDeps(): ActivityDeps = component

    override fun getOrderDependencies(): OrderDependencies = component

    override fun getDalteNexDependencies(): DalteNexDependencies = component

    override fun getPaymentDeps(): PaymentDeps = component

    override fun getDebugScreenDependencies(): DebugScreenDependencies = component

    override fun getFeatureDependencies(): FeatureDependencies = component

    companion object {
        /**
         * Runs once when the class initializes, before onCreate, so vector compat is already on
         * for every later resource load.
         */
        init { AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) }
    }
}
