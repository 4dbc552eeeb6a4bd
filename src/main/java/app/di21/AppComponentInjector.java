/*
 * Sets each collaborator of a PushMessageHandler by writing straight to one of its fields, with
 * one static method per dependency. The methods keep no state and touch nothing else, so they can
 * run in any order, and a later call for the same field replaces the earlier value. They act on a
 * handler that already exists, such as one returned by AppComponentFactory.create, and must run
 * before code reads these fields.
 */
package app.di21;

import app.analytics8.AnalyticsService;

import appinfo.AppInfo;

import app.marketing.NotificationSettingsRepository;

import app.notifications.NotificationChain;

import app.res.layout.StateListener;

import app.subscriptions2.TokenSink;

import account.session.AccountView;

import notification.PushNotificationHandler;

public final class AppComponentInjector {

    /**
     * No null check is made, so passing null leaves that field null.
     */
    public static void injectAccountView(PushMessageHandler instance, AccountView account) {
        instance.accountView = account;
    }

    public static void injectAnalyticsService(PushMessageHandler instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectAppInfo(PushMessageHandler instance, AppInfo appInfo) {
        instance.appInfo = appInfo;
    }

    public static void injectNotificationChain(PushMessageHandler instance, NotificationChain notificationChain) {
        instance.notificationChain = notificationChain;
    }

    public static void injectPushNotificationHandler(PushMessageHandler instance, PushNotificationHandler pushNotificationHandler) {
        instance.pushNotificationHandler = pushNotificationHandler;
    }

    public static void injectNotificationSettingsRepository(PushMessageHandler instance, NotificationSettingsRepository notificationSettingsRepository) {
        instance.notificationSettingsRepository = notificationSettingsRepository;
    }

    public static void injectStateListener(PushMessageHandler instance, StateListener stateListener) {
        instance.stateListener = stateListener;
    }

    public static void injectTokenSink(PushMessageHandler instance, TokenSink tokenSink) {
        instance.tokenSink = tokenSink;
    }
}
