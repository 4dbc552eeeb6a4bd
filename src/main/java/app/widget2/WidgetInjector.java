/*
 * Six static setters, each writing its argument straight into the matching WidgetWorker field with
 * no null check, so passing null leaves that field null. Because WidgetWorker sits in another
 * package, those fields must be public for these assignments to compile. The setters are
 * independent of one another, so the caller decides which ones run and in what order; a field
 * whose setter is never called keeps whatever value WidgetWorker gave it.
 */
package app.widget2;

import airlines.AirlinesRepo;

import app.analytics8.AnalyticsService;

import app.format.PriceFormatter;

import search.BraraRiaInteractor;

import appinfo.AppInfo;

import subscription.api.NamedValue;

import ru.zenvinex.widget.WidgetWorker;

public final class WidgetInjector {

    public static void injectSessionStore(WidgetWorker target, AirlinesRepo sessionStore) {
        target.sessionStore = sessionStore;
    }

    public static void injectAnalytics(WidgetWorker target, AnalyticsService analytics) {
        target.analytics = analytics;
    }

    public static void injectConfigProvider(WidgetWorker target, PriceFormatter configProvider) {
        target.configProvider = configProvider;
    }

    public static void injectEnvironment(WidgetWorker target, AppInfo environment) {
        target.environment = environment;
    }

    public static void injectFavouriteBraraRiaRepo(WidgetWorker target, NamedValue favouriteBraraRiaRepo) {
        target.favouriteBraraRiaRepo = favouriteBraraRiaRepo;
    }

    public static void injectBraraRiaInteractor(WidgetWorker target, BraraRiaInteractor braraRiaInteractor) {
        target.braraRiaInteractor = braraRiaInteractor;
    }
}
