package ru.zenvinex.api_impl.account

/**
 * Paths are relative and are joined to a host by the caller. The v4 routes and the unversioned
 * routes must each match the server path exactly.
 */
private const val GET_ORDER_LIST_PATH = "v4/account/orders/page.json"
private const val GET_BONUS_PATH = "v4/account/bonus/get.json"
private const val GET_BONUS_LOGS_PATH = "v4/account/bonus/log/page.json"
private const val GET_BONUS_PROGRAM_VARIABLES_PATH = "v4/account/bonus/get_variables.json"
private const val GET_PROFILE_PATH = "profile/get.json"
private const val UPDATE_PROFILE_PATH = "profile/update.json"
private const val GET_PASSENGERS_PATH = "account/passengers/all.json"
private const val ACCOUNT_FEATURES_PATH = "account/features/get.json"
private const val GET_SUBSCRIPTION_PATH = "account/products/all.json"
private const val ACCOUNT_CLOSE_SUBSCRIPTION_PATH = "account/subscriptions/close.json"
private const val ADD_BANK_CARD_PATH = "account/cards/add.json"
private const val REMOVE_BANK_CARD_PATH = "account/cards/delete.json"
private const val UPDATE_PROFILE_PASSENGERS_PATH = "account/passengers/update.json"
