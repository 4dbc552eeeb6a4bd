package configuration

import android.app.Application

/**
 * What AppInitializer needs from the application.
 */
class AppInitializerConfig(val application: Application)
