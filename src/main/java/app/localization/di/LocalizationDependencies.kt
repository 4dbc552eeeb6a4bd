package app.localization.di

import android.content.Context
import app.android.resources.AssetJsonReader
import app.logging.ErrorLogger
import appinfo.AppInfo

/** What the localization component takes from the app. */
interface LocalizationDependencies {
    val assetJsonReader: AssetJsonReader
    val context: Context
    val errorLogger: ErrorLogger
    val appInfo: AppInfo
}
