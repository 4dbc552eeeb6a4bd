/*
 * Defines an abstract Application that builds one lazily created AppComponent from the subclass's
 * AppConfig, icon resources and modules. It hands that component out to the many
 * dependency-provider interfaces it implements, either directly or as objects looked up from it as
 * an ObjectGraph. onCreate runs a fixed sequence of setup steps only in the process named by the
 * applicationId. Afterwards, ProcessLifecycleOwner drives the two session methods. Disposables
 * from event and startup-task subscriptions are collected in a shared CompositeDisposable.
 */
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
import app.booking11.initFirebase
import app.carriage.di.CarriageDependencies
import app.payment.di.PaymentDeps
import privaza.FeatureDependencies
import privaza.SearchFormDependencies
import app.components.AppComponents
import configuration.AppInitializerConfig
import core.ComponentHolder
import analytics.AnalyticsDependencies
import app.crashhandler.CrashHandlerInstaller
import di.AppComponent
import di.StartupTasks
import app.ext2.isCurrentProcess
import app.ext2.toNightModeValue
import app.di.module.DependenciesFactory
import app.feature.di.ActivityDeps
import initializer.AppInitializer
import locale.wrap.LokaliseManager
import app.settings2.ModulesProvider
import app.di.module.OrderDependencies
import app.ordercheck.OrderCheckingDeps
import page.PageComponent
import app.components2.ComponentDependencies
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
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class BaseApplication : Application(),
    ModulesProvider,
    LifecycleObserver,
    OrderDependencies.Provider,
    pdf.di.PdfDependencies.Owner,
    WidgetDependencies.WidgetDependenciesProvider,
    PageComponent.Provider,
    PushDependencies.PushDependenciesProvider,
    OrderCheckingDeps.ParentDeps,
    AnalyticsInteractor.Provider,
    NavHostDependencies.DependenciesProvider,
    DalteNexDependencies.DependenciesProvider,
    BrowserDependencies.DependenciesProvider,
    PaymentComponent.Provider,
    PaymentDeps.PaymentDepsWithRouter,
    search.filters.component.ScreenDependencies.DependenciesProvider,
    app.calendar.CalendarDependencies.HasArrivalInfoHolder,
    CarriageDependencies.Provider,
    DebugScreenDependencies.DebugScreenDependenciesProvider,
    AppComponents.ComponentsHolder,
    SearchFormDependencies.SearchFormDependenciesProvider,
    ComponentDependencies.ParentDependencies,
    AppDependencies.DependenciesProvider,
    FeatureDependencies.FeatureDependenciesProvider,
    ActivityDeps.DepsProvider,
    DependenciesFactory.Provider,
    app.di7.MainDependencies.Holder,
    appupdatedi.AppUpdateDependencies.Provider,
    app.di3.Dependencies.ParentDependencies,
    app.feature.Dependencies.ParentDependencies,
    app.di19.AppDependencies.Provider,
    component3.Dependencies.Provider,
    app.di17.FeatureDeps.Provider,
    faresdi.AirlineDependencies.Provider,
    feature.FeatureDependencies.DependenciesProvider,
    app.feature2.FeatureDependencies.DependenciesProvider,
    feature.di.ScreenDependencies.ScreenDependenciesProvider,
    app.di8.Dependencies.DependenciesProvider,
    ComponentHolder {

    // Collects the disposables from subscribeToEvents and from every startup task run in
    // initBackgroundTasks.
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    // The default lazy is synchronized, and the component is built on the first read of component.
    // That read calls both abstract getters, so a subclass must be able to answer them by then.
    private val appComponent = lazy { AppComponent.create(this@BaseApplication, getAppConfig(), getPlatformConfig(), modules) }

    private val component: AppComponent get() { return this@BaseApplication.appComponent.value }

    // NONE skips locking, so the value must only be read from one thread; the process lifecycle
    // callbacks that use it run on the main thread.
    private val accountLazy = lazy(LazyThreadSafetyMode.NONE) { component.account }

    private val account: AccountView get() { return this@BaseApplication.accountLazy.value }

    // The install id serves as the analytics tag passed with every session start and stop.
    private val analyticsTagLazy = lazy(LazyThreadSafetyMode.NONE) { component.appInfo.installId }

    private val analyticsTag: String get() { return this@BaseApplication.analyticsTagLazy.value }

    abstract fun getAppConfig(): AppConfig

    abstract fun getPlatformConfig(): AppIconResources

    // ProcessLifecycleOwner sends ON_STOP once no activity of the process is started any more, so
    // this ends the analytics session for the whole app.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() { component.analyticsService.stopSession(analyticsTag, account.accountId, account.isLoading) }

    // Sent when the first activity starts after the app was in the background; it opens a session
    // with the current account id and loading flag.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() { component.analyticsService.startSession(analyticsTag, account.accountId, account.isLoading) }

    override fun onCreate() {
        super.onCreate()
        // Processes other than the one isCurrentProcess matches to the applicationId return here
        // and skip all of the setup below.
        if (!shouldInitialize()) return
        destroyWebView()
        initFirebase(this)
        AppInitializer.init(AppInitializerConfig(this))
        PostInitializer.init(this)
        // Stores a graph lookup in a static field on CyroviaDependencies, so code reading that
        // field needs onCreate to have reached this point.
        app.cyrovia.CyroviaDependencies.deps = (component as di.ObjectGraph).get(app.cyrovia.CyroviaDependencies::class.java)
        // An empty handler swallows undeliverable Rx errors raised during the following steps,
        // instead of leaving them to RxJava's default handling; it is replaced further down.
        RxJavaPlugins.setErrorHandler { }
        (component as di.ObjectGraph).get(debugpanelcore.Initializer::class.java).initialize(this)
        initStartupTasks()
        initErrorReporting()
        subscribeToEvents()
        // From here on, undeliverable Rx errors are sent to the error tracker.
        RxJavaPlugins.setErrorHandler(component.errorTracker::sendErrorEvent)
        // Applies the stored theme as AppCompat's process-wide night mode before any activity is
        // created.
        AppCompatDelegate.setDefaultNightMode(component.appSettings.getTheme().toNightModeValue())
        markFirstLaunch(store = component.preferenceStore)
        initBackgroundTasks()
        initCrashReporting()
        // Without this registration the two @OnLifecycleEvent methods above are never called.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerAppLifecycleListener()
        // Each account emission re-initializes the analytics library on the main thread with the
        // string key and that value; errors from the stream go to the error tracker.
        component.accountSubjects
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ZenvinexAnalytics.initialize(this, getString(R.string.analytics_key), it!!) }, component.errorTracker::sendErrorEvent)
        // From now on every activity's lifecycle is logged through the component's AppLog.
        registerActivityLifecycleCallbacks(ActivityLogger(component.appLog, component.appInfo.isTablet))
    }

    // Compares the running process with the given applicationId; onCreate uses the result to
    // decide whether to set anything up.
    private fun shouldInitialize(): Boolean { return isCurrentProcess(getAppConfig().applicationId) }

    // Creates and immediately destroys a WebView; any failure is ignored.
    @Suppress(names = ["TooGenericExceptionCaught", "SwallowedException", "EmptyFunctionBlock"])
    private fun destroyWebView() { try { WebView(this).destroy() } catch (e: Exception) { } }

    // Registers the application itself with the component's lifecycle registry.
    private fun registerAppLifecycleListener() { component.lifecycleComponent.registry.register(this) }

    // The flag is stored as true only while it has never been stored before.
    private fun markFirstLaunch(
        store: PreferenceStore,
    ) { store[PrefKey.IS_FIRST_LAUNCH] = store.contains(PrefKey.IS_FIRST_LAUNCH).not(); component.firstLaunchComponent.onFirstLaunch() }

    // Starts the startup initializer before StartupTasks prepares against the same component.
    private fun initStartupTasks() { component.startupInitializer.start(); StartupTasks.prepare(component) }

    private fun subscribeToEvents() {
        // Only when appInfo.isTablet is true is the event stream observed. Each event is delivered
        // on the main thread and turned into a string that is then dropped, and the disposable is
        // kept in subscriptions.
        component
            .takeIf { it.appInfo.isTablet }
            ?.also { component ->
                component.eventsComponent
                    .events
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { it.toString() }
                    .also { subscriptions += it }
            }
    }

    // Installs the crash handler with the isTablet flag, a minimal analytics dependency set and
    // the error tracker as its reporting function.
    private fun initCrashReporting() {
        component.let { component ->
            CrashHandlerInstaller.install(
                component.appInfo.isTablet,
                object : AnalyticsDependencies {
                    // The application itself serves as the context for the crash handler's
                    // analytics dependencies.
                    override val context: Context = this@BaseApplication
                    // Errors handed to this callback are dropped.
                    override val onError: (Throwable) -> Unit = { }
                },
                component.errorTracker::sendErrorEvent,
            )
        }
    }

    // Sets up Lokalise so its errors reach the error tracker, switches it to pre-release content
    // when isTablet is true, and then requests a translation update.
    private fun initErrorReporting() { LokaliseManager.init(this) { t: Throwable -> component.errorTracker.sendErrorEvent(t) }; if (component.appInfo.isTablet) LokaliseManager.setPreRelease(true); LokaliseManager.updateTranslations() }

    // Reads eventsComponent and discards it, then initializes network, cache, router and the
    // general initializer in that order. After that it invokes each startup task and keeps every
    // returned disposable in subscriptions.
    private fun initBackgroundTasks(): Unit = component.let { component -> run { component.eventsComponent }; component.initNetwork(); component.initCache(); component.initRouter(); component.initializer(); component.taskProviders.asSequence().map(StartupTask::invoke).forEach { subscriptions.add(it) } }

    // This and the similar overrides below return the AppComponent itself, which must implement
    // each of these interfaces. Any of them creates the component through the lazy if nothing else
    // has yet.
    override fun getNavHostDependencies(): NavHostDependencies = component

    override fun getAnalyticsInteractor(): AnalyticsInteractor = component

    override val deps2: OrderCheckingDeps get() = component

    override fun getDependenciesFactory(): DependenciesFactory = component

    override fun getPaymentComponent(): PaymentComponent = component

    override fun getBrowserDependencies(): BrowserDependencies = component

    override val dependencies5: SearchFormDependencies get() = component

    // Returns the component typed as AppComponent, so callers get its full API rather than one
    // narrow interface.
    override val dependencies: AppComponent get() = component

    override val widgetDependencies: WidgetDependencies get() = component


    // Public access to the same lazily built component for code holding a BaseApplication
    // reference.
    fun getAppComponent(): AppComponent = component

    override fun getPageComponent(): PageComponent = component

    // Unlike the overrides that return the component itself, this set is looked up from the graph
    // by class on every read.
    override val dependency: search.filters.component.ScreenDependencies get() = (component as di.ObjectGraph).get(search.filters.component.ScreenDependencies::class.java)

    override fun calendarDependencies(): app.calendar.CalendarDependencies = (component as di.ObjectGraph).get(app.calendar.CalendarDependencies::class.java)

    override fun appComponents(): AppComponents = component

    override val componentDependencies: ComponentDependencies get() = component

    override fun dependencies(): AppDependencies = component

    override val activityDeps: ActivityDeps get() = component

    override val orderDependencies: OrderDependencies get() = component

    override val dalteNexDependencies: DalteNexDependencies get() = component

    override val deps: PaymentDeps get() = component

    override val debugScreenDependencies: DebugScreenDependencies get() = component

    override fun getDependencies3(): FeatureDependencies = component

    override fun provideCarriageDependencies(): CarriageDependencies = component

    // Dependency sets whose getter names clash with the component's: the graph answers them as views of itself.
    override val dependencies22: app.di3.Dependencies get() = (component as di.ObjectGraph).get(app.di3.Dependencies::class.java)

    override val personsAndRoomsDependencies: app.feature.Dependencies get() = (component as di.ObjectGraph).get(app.feature.Dependencies::class.java)

    override fun provideBankCardDependencies(): app.di19.AppDependencies = (component as di.ObjectGraph).get(app.di19.AppDependencies::class.java)

    override fun provideDependencies(): component3.Dependencies = (component as di.ObjectGraph).get(component3.Dependencies::class.java)

    override fun provideDeps(): app.di17.FeatureDeps = (component as di.ObjectGraph).get(app.di17.FeatureDeps::class.java)

    override fun airlineDependencies(): faresdi.AirlineDependencies = (component as di.ObjectGraph).get(faresdi.AirlineDependencies::class.java)

    override val selfDependencies: feature.FeatureDependencies get() = (component as di.ObjectGraph).get(feature.FeatureDependencies::class.java)

    override fun getDependencies20(): app.feature2.FeatureDependencies = (component as di.ObjectGraph).get(app.feature2.FeatureDependencies::class.java)

    // Returned directly, so AppComponent itself must implement AppUpdateDependencies.
    override fun getAppUpdateDependencies(): appupdatedi.AppUpdateDependencies = component

    override fun getScreenDependencies(): feature.di.ScreenDependencies = (component as di.ObjectGraph).get(feature.di.ScreenDependencies::class.java)

    override val dependencies19: app.di8.Dependencies get() = (component as di.ObjectGraph).get(app.di8.Dependencies::class.java)

    // The PDF reader's set from the graph; a shown file is shared through the FileProvider the manifest declares.
    override fun providePdfDependencies(): pdf.di.PdfDependencies = object : pdf.di.PdfDependencies {
        // The graph is cast once for this object, but every property below performs a fresh lookup
        // each time it is read.
        private val graph = component as di.ObjectGraph
        // Wraps the graph's AppRouter with UiModule.provideRouterUi on each read.
        override val router get() = app.di7.UiModule.provideRouterUi(graph.get(app.navigation3.AppRouter::class.java))
        override val pdfView get() = graph.get(app.pdf2.PdfView::class.java)
        override val pdfFileFactory get() = graph.get(app.pdf.PdfFileFactory::class.java)
        override val account get() = graph.get(AccountView::class.java)
        override val networkState get() = graph.get(app.core.NetworkState::class.java)
        override val application: Application get() = this@BaseApplication
        override val pdfRepository get() = graph.get(app.pdf.PdfRepository::class.java)
        override val localizationSettingProvider get() = graph.get(app.localization2.LocalizationSettingProvider::class.java)
        // The authority is derived from the package name; for package "com.example" it is
        // "com.example.fileprovider".
        override val fileProviderName get() = "$packageName.fileprovider"
    }

    // A companion's init block runs when the class is first loaded, before any instance exists or
    // onCreate runs.
    companion object {
        /**
         * Enables AppCompat's support for vector drawables referenced from resources across the
         * whole process.
         */
        init { AppCompatDelegate.setCompatVectorFromResourcesEnabled(true) }
    }
}
