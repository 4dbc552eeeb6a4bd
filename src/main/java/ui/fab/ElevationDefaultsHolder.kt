/*
 * Without a provider, reading this local yields a new default FabConfig().
 */
@file:JvmName("ElevationDefaultsHolder")

package ui.fab

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val localElevationDefaults: ProvidableCompositionLocal<FabConfig> = staticCompositionLocalOf {
    FabConfig()
}
