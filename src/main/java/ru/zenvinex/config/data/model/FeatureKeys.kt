/*
 * Defines a fixed catalogue of named feature switches and settings, each pairing a readable title
 * with a string key. The enum holds no logic of its own: callers pick an entry by its constant
 * name and read its title or key, and any mapping from a key to an actual value happens outside
 * this type. Entries are distinct Kotlin enum constants, but the key is only data, so two entries
 * could share a key without any compile error. Declaration order fixes ordinal() and the order
 * returned by values() and entries, so moving or inserting entries changes both.
 */
package ru.zenvinex.config.data.model

/**
 * Both properties are read-only and fixed once per constant when the class loads. The constructor
 * checks neither of them, so a mistyped key still compiles and is simply a different string.
 */
enum class FeatureKeys(
    val title: String,
    val key: String,
) {
    /**
     * This first group passes both arguments by name, so their order in the call does not matter.
     * Further down, entries that pass the title positionally rely on it being the first
     * constructor parameter.
     */
    SEAT_SELECTION_AFTER_FIRST_STEP(
        title = "PRODUCT_2722. Выбор места в модалке после 1го шага",
        key = "android_product_2722_seat_selection_after_first_step",
    ),

    /**
     * Each key is an independent literal, not built from the constant name or the title. Renaming
     * the Kotlin constant leaves the key untouched, and editing the key leaves the constant
     * untouched. Any code that stores or matches the key string is therefore tied to the literal
     * here, not to the enum name.
     */
    IS_BUTTONS_FOR_3DS_AVAILABLE(
        title = "PRODUCT-2704. Видимость кнопок для обработки 3ds",
        key = "android_product_2750_is_buttons_for_3_ds_available",
    ),

    IS_UNIVERSAL_PASSENGERS_CATEGORIES_ENABLED(
        title = "PRODUCT-2750. Универсальные категории пассажиров",
        key = "android_product_2750_is_universal_passengers_categories_enabled",
    ),

    IS_FOREIGN_CURRENCY_CALENDAR_PRICE_ENABLED(
        title = "PRODUCT-1859. Отображение цен в календаре для иностранных валют",
        key = "android_product_1859_is_foreign_currency_calendar_price_enabled",
    ),

    COMPOSITE_TRIP_SELECTION_ENABLED(
        title = "PRODUCT-1234. Возможность выбора составного маршрута",
        key = "android_product_1234_composite_trip_selection_enabled",
    ),

    IS_NOT_BLOCKING_STEP_1_EXPERIMENT_ENABLED(
        title = "PRODUCT-2734. Эксперимент разблокировака ввода паассажиров на 1 шаге",
        key = "android_product_2734_is_not_blocking_step_1_experiment_enabled",
    ),

    IS_KUPICOM_BANNER_ENABLED(
        title = "PRODUCT-1825. Баннер примерсайта для перелива трафика",
        key = "android_product_1825_is_kupicom_banner_enabled",
    ),

    IS_STEP1_TRAVELLER_EXPERIMENT_ENABLED(
        title = "PRODUCT-2709. Эксперимент редизайна перестановки полей на 1 шаге",
        key = "android_product_2709_is_step_1_traveller_experiment_enabled",
    ),

    PAYMENT_MARKUP_SPLITTING_ENABLED(
        title = "PRODUCT-2649. Корректировка скидки и услуг на 2 шаге и Спасибо",
        key = "android_product_2649_payment_markup_splitting_enabled",
    ),

    /**
     * This key follows a different pattern from its neighbours. Keys have to be copied exactly as
     * written rather than derived from a naming scheme.
     */
    NEW_BOOKING(
        title = "ANDR-6369. Интеграция модуля бронирования ",
        key = "android_andr6369_integration_of_booking_module",
    ),

    IS_DOCUMENT_FOR_BOOKING_REQUIRED(
        title = "PRODUCT-2534. Необязательный ввод документов в бронировании",
        key = "android_product_2534_is_document_for_booking_required",
    ),

    IS_SBP_PAYMENT_ENABLED(
        title = "PRODUCT-2303. Оплата через СБП",
        key = "android_product2303_is_sbp_payment_enabled",
    ),

    IS_CABIN_CLASS_CHIPS_ENABLED(
        title = "PRODUCT-2387. Отображение классов обслуживания тарифов на 1 шаге",
        key = "android_product2387_is_cabin_class_chips_enabled",
    ),

    IS_RZD_TICKET_BANNER_ENABLED(
        title = "PRODUCT-2602. Баннер о билетах на поезд",
        key = "android_product_2602_is_rzd_banner_ticket_enabled",
    ),

    IS_COMPELLED_AUTO_REFUND_ENABLED(
        title = "PRODUCT-2428. Подключить вынужденные автовозвраты сирены и SU в ЛК",
        key = "android_product_2428_compelled_auto_refund",
    ),

    IS_WHATS_NEW_ENABLED(
        title = "PRODUCT-2368. What's new",
        key = "android_product_2368_whats_new",
    ),

    IS_MAIN_SCREEN_ANIMATION_ENABLED(
        title = "PRODUCT-2099. Анимированный текст на главном экране",
        key = "android_product_2099_is_main_screen_animation_enabled",
    ),

    IS_MAIN_SCREEN_REDESIGN_ENABLED(
        title = "PRODUCT-2099. Обновление формы поиска и главного экрана",
        key = "android_product_2099_is_main_screen_redesign_enabled",
    ),

    IS_UKRAINE_WARNING_INFO_VISIBLE(
        title = "PRODUCT-2486. Видимость предупреждения для граждан Украины",
        key = "android_product_2486_is_ukraine_warning_info_visible",
    ),

    SHOW_NEW_FILTER_MARKER(
        title = "PRODUCT-2353. Визуальная метка новых фильтров",
        key = "android_product2353_show_new_filters_marker",
    ),

    IS_FILTER_IN_QUICK_FILTERS_PLACED(
        title = "PRODUCT-1498. Кнопка фильтров расположена в строке быстрых фильтрах",
        key = "android_product1498_is_filter_in_quick_filters_placed",
    ),

    IS_COMPOSE_FILTER_ENABLED(
        title = "PRODUCT-1498. Фильтры на выдаче",
        key = "android_product1498_is_compose_filter_enabled",
    ),

    IS_FLEX_DATES_CALENDAR_REDESIGN_ENABLED(
        title = "Product-1633. Гибкие даты. Новый дизайн календаря",
        key = "android_product1633_is_calendar_redesign_enabled",
    ),

    IS_FLEXIBLE_DATES_ENABLED(
        title = "Product-1633. Доступен выбор гибких дат",
        key = "android_product1633_is_flexible_dates_enabled",
    ),

    IS_RZD_PRODUCT_BEDDING_PREPICK_ENABLED(
        title = "Product-2206. Использовать ли препик-значение для продуктов 'бельё'",
        key = "android_product2206_is_bedding_prepicked_enabled",
    ),

    IS_SETTING_COUNTRY_SELECTOR_ENABLED(
        title = "Product-1503. Поменять страну в настройках",
        key = "android_product1503_is_setting_country_selector_enabled",
    ),

    IS_SMART_INFO_SHOWN(
        title = "Product-1998. Отображение плашки Смарт-маршрута в Itinerary",
        key = "android_product1998_is_smart_info_shown",
    ),

    IS_AUTO_REFUND_SU_ENABLED(
        title = "Product-1659. Автовозвраты SU на странице заказа",
        key = "android_product1659_is_auto_refund_su_enabled"
    ),

    IS_OLD_ANDROID_VERSION_BANNER_ENABLED(
        title = "Product-2076. Баннер об устаревшем Android",
        key = "android_product2076_is_old_android_banner_enabled"
    ),

    IS_PROMO_TICKET_ENABLED(
        title = "Product-1377. Промо на выдаче",
        key = "android_product1377_is_promo_ticket_enabled"
    ),

    IS_IN_APP_REVIEW_ENABLED(
        title = "Product-1923. Нативная форма отзывов после покупки",
        key = "android_product1923_is_in_app_review_enabled"
    ),

    /**
     * The constant name and its key end in "ENABLE"/"enable", not "ENABLED". Lookups must use the
     * literal exactly as spelled here.
     */
    IS_NEW_ORDER_CHANGES_ENABLE(
        title = "Product-1461. Изменения в заказе - новые очереди",
        key = "android_product1461_is_new_order_changes_enable"
    ),

    IS_LANDING_ENABLED(
        title = "Product-1941. Акции и распродажи",
        key = "android_product1941_is_landing_enabled"
    ),

    IS_TINKOFF_AUTH_ENABLED(
        title = "Product-1667. Авторизация через Tinkoff ID",
        key = "android_product1667_is_tinkoff_auth_enabled"
    ),

    HORIZONTAL_TARIFF_SCROLLING(
        title = "PRODUCT_2761. Горизонтальный скролл доптарифов",
        key = "android_product_2761_horizontal_tariff_scrolling"
    ),

    IS_PRIORITY_TAG_INTERCOM_ENABLED(
        title = "Product-1839. Тэг приоритетной поддержки интеркома",
        key = "android_product1839_is_priority_tag_enabled"
    ),

    IS_IDEAL_PAYMENT_ENABLED(
        title = "Product-654. IDEAL",
        key = "android_product654_is_ideal_payment_enabled"
    ),

    /**
     * From here on, entries pass the title positionally and the key by name. Kotlin allows this
     * mix because the positional argument comes first and binds to title.
     */
    IS_RZD_ENABLED("RZD", key = "android_product1495_is_rzd_enabled"),
    /**
     * Keys do not share one prefix. This one and IS_VIP_ENABLED start with "feature_",
     * REFUND_BOOSTER's key has no prefix at all, and others start with "android_". Any code that
     * selects keys by prefix would not see all entries.
     */
    IS_PUSH_NOTIFICATION_ENABLED("PushNotifications", key = "feature_push_notifications_enabled"),
    IS_PRICE_CHANGED_DIALOG_ENABLED(
        "Product-378. PriceChangedDialog",
        key = "android_product378_is_price_changed_enabled"
    ),

    IS_GOOGLE_PAY_ENABLED("GPay", key = "android_googlepay_enabled"),

    IS_FLIGHT_CHANGES_ENABLED(
        "isFlightChangesEnabled",
        key = "android_is_flight_changes_enabled"
    ),

    IS_NEW_VIP_STATUS_ENABLED(
        "Product-1439. NewVipStatus",
        key = "android_product1439_is_new_vip_status_enabled"
    ),

    IS_NEW_ONLINE_REG_ENABLED(
        "Product-2316. NewOnlineReg",
        key = "android_product2316_is_new_online_reg_enabled"
    ),

    IS_VISIBLE_VIP_BONUSES_MAIN_FLOW_ENABLED(
        "Product-1439. VisibleBonusesMainFlow",
        key = "android_product1439_is_visibility_bonuses_block_enabled"
    ),

    /**
     * The title here is a short label rather than a sentence. Titles across the enum follow no
     * single format, so they suit display only, not parsing.
     */
    IS_PRICE_SUB_AVAILABLE("PriceSubs", key = "android_is_price_subscription_enabled"),
    IS_ANC_CROSS_SALES_ENABLED(
        "AncCrossSales",
        key = "android_is_ancillary_cross_sales_enabled"
    ),

    IS_ANC_POST_SALES_ENABLED("AncOblaVo", key = "android_is_ancillary_postsale_enabled"),
    ALLOW_BAGGAGE_AFTER_RESERVATION("BaggageAfterReservation", key = "android_allow_baggage_after_reservation"),
    IS_HOTELS_TAB_ENABLED("HotelsTab", key = "android_is_hotel_tab_available"),
    IS_VIP_ENABLED("Vip", key = "feature_vip_enabled"),
    IS_REFUND_BOOSTER_ENABLED("refundBooster", key = "refund_booster"),
    /**
     * Nothing in the enum separates plain on/off switches from entries that may carry structured
     * data. Each entry is just a title and a key, whatever its name suggests.
     */
    AB_TESTS("AbTests", key = "android_ab_tests"),
    PRODUCT_SUBGROUP_WHITE_LIST("ProductSubgroupWhiteList", key = "product_subgroup_whitelist"),
    APPS_FLYER_HOST("Product-4641. appsFlyerHost", key = "android_android4641_appsflyer_host"),
    /**
     * Title and key are the same string here, but they are still two separate literals. Changing
     * one does not change the other.
     */
    SETTING_PRESET(
        "settingPreset",
        key = "settingPreset"
    ),

    INAPP_UPDATES(
        "inAppUpdates",
        key = "android_in_app_updates"
    ),

    /**
     * The enum records no value type or default for any entry. Whether a key holds a flag, a
     * number or a list is decided entirely by the code that reads it, and entries like this one
     * sit among the switches with nothing in the type to tell them apart.
     */
    MIN_SUPPORT_ANDROID_API(
        title = "Product-2076. min support Android Api",
        key = "android_product2076_min_support_android_api",
    ),

    PRIORITY_SUPPORT_PREPICKED_TARIFF(
        title = "Product-1884. Предвыбранный тариф Приоритетной Поддержки",
        key = "android_product1884_priority_support_prepicked_tariff",
    ),

    /**
     * Only the title text names a unit, milliseconds. Nothing in this enum converts, bounds or
     * checks the value read for this key, so the reader must apply the unit itself.
     */
    AUTO_REFUND_CALCULATION_EXPIRE_TIMEOUT(
        title = "Product-1659. Срок жизни расчета авто-возврата в миллисекундах",
        key = "android_product1659_auto_refund_calculation_expire_timeout",
    ),

    FLEXIBLE_DATES_COUNT_DAY(
        title = "Product-1633. Максимальное количество дней в поездке",
        key = "android_product1633_flexible_dates_count_day",
    ),

    FLEXIBLE_DATES_INTERVAL(
        title = "Product-1633. Максимальный интервал выбора гибкой даты",
        key = "android_product1633_flexible_dates_interval",
    ),

    MEAL_ANCILLARY_MAX_PRODUCTS(
        title = "Product-2014. Максимальное количество блюд на пассажира",
        key = "android_product2014_meal_ancillary_max_products_per_passenger",
    ),

    /**
     * This entry and the next two use the same "available currencies" wording but have separate
     * keys. Each can therefore be set independently of the others.
     */
    AVAILABLE_MARKETING_NOTIFICATIONS_CURRENCIES(
        title = "Product-2301. Доступные валюты для маркетинговых пушей",
        key = "android_product2301_marketing_notifications_available_currencies",
    ),

    AVAILABLE_MARKETING_EMAIL_CURRENCIES(
        title = "Product-2301. Доступные валюты для маркетинговые рассылки по email",
        key = "android_product2301_marketing_email_available_currencies",
    ),

    AIRLINES_WITH_PAID_ONLINE_REGISTRATION(
        title = "Product-2313. Плашка для платной онлайн регистрации",
        key = "android_product2313_booster_for_airlines_with_paid_online_registration",
    ),

    AVAILABLE_PRICE_SUBSCRIPTIONS_CURRENCIES(
        title = "Product-2301. Доступные валюты для возможности подписаться на цену",
        key = "android_product2301_price_subscription_available_currencies",
    ),

    /**
     * The title describes a count of days, but as with every entry, the enum carries only the key.
     * The meaning of zero or a missing value is left to whatever reads it.
     */
    KUPICOM_BANNER_DAYS(
        title = "PRODUCT-1825. Кол-во дней после установки показа банера",
        key = "android_product_1825_kupicom_banner_days",
    ),

    /**
     * The last entry ends with a trailing comma, which Kotlin accepts when nothing follows. Adding
     * functions or extra members to this enum would require a semicolon after the final entry.
     */
    IS_NEW_SEARCH_RESULTS_ENABLED("NewSearchResults", key = "android_is_new_search_results_enabled"),
}
