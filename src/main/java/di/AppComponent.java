package di;

import account.session.AccountView;
import analytics.AnalyticsInteractor;
import api.contract.AppConfiguration2;
import api.contract.AppThemeStore;
import app.AppConfig;
import app.BaseApplication;
import app.analytics8.AnalyticsService;
import app.android.resources.AppIconResources;
import app.booking3.BookingDependencies;
import app.carriage.di.CarriageDependencies;
import app.components.AppComponents;
import app.components2.ComponentDependencies;
import app.di.module.DependenciesFactory;
import app.di.module.OrderDependencies;
import app.di15.AppDependencies;
import app.di7.MainDependencies;
import app.events.EventBus;
import app.feature.di.ActivityDeps;
import app.mainflow.MainScreenNavigator;
import app.ordercheck.OrderCheckingDeps;
import app.payment.di.PaymentDeps;
import app.push.PushDependencies;
import app.settings2.AppModules;
import app.widget3.WidgetDependencies;
import io.reactivex.Observable;
import java.util.List;
import logging.AppLog;
import page.PageComponent;
import payment.PaymentComponent;
import privaza.FeatureDependencies;
import privaza.SearchFormDependencies;
import ru.zenvinex.activities.NavHostDependencies;
import ru.zenvinex.daltenex.DalteNexDependencies;
import ru.zenvinex.debug_panel.ui.screen.DebugScreenDependencies;
import ru.zenvinex.tools.browser.BrowserDependencies;
import startup.StartupTask;

/**
 * The application's component: BaseApplication hands this one object out under every provider
 * interface it implements, so it carries all of those dependency sets. A Java interface, because
 * several of the sets declare the same getter, some as a Kotlin property and some as a function.
 */
public interface AppComponent extends OrderDependencies, WidgetDependencies, PageComponent, PushDependencies,
        OrderCheckingDeps, AnalyticsInteractor, NavHostDependencies, DalteNexDependencies, BrowserDependencies,
        PaymentComponent, PaymentDeps, CarriageDependencies, DebugScreenDependencies, AppComponents,
        SearchFormDependencies, ComponentDependencies, AppDependencies, FeatureDependencies, ActivityDeps,
        BookingDependencies, DependenciesFactory, MainDependencies, appupdatedi.AppUpdateDependencies {

    /** Where errors that nothing else handles are reported. */
    AnalyticsService getErrorTracker();

    AppThemeStore getAppSettings();

    /** The signed-in account, for the analytics that tag events with it. */
    Observable<AccountView> getAccountSubjects();

    EventBus getEventsComponent();

    LifecycleComponent getLifecycleComponent();

    FirstLaunchComponent getFirstLaunchComponent();

    StartupInitializer getStartupInitializer();

    /** Background work started with the application, each kept until the process ends. */
    List<StartupTask> getTaskProviders();

    void initNetwork();

    void initCache();

    void initRouter();

    /** Builds the application's initializer, which applies the config states on creation. */
    void initializer();

    AppLog getAppLog();

    /** The repository whose configuration the main navigator reads when it opens a screen. */
    AppConfiguration2 getAppConfigurationRepo();

    void inject(MainScreenNavigator navigator);

    void injectReceiptsListView(ru.zenvinex.mainflow.order.ui.order.ReceiptsListView view);

    static AppComponent create(BaseApplication application, AppConfig appConfig, AppIconResources platformConfig,
            AppModules modules) {
        return new AppGraph(application, appConfig, platformConfig, modules).getComponent();
    }
}
