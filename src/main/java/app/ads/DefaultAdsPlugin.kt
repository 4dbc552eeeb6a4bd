/*
 * Provides one shared AdPlatform instance that overrides none of its members.
 */
package app.ads

import adsdk.AdPlatform

object DefaultAdsPlugin : AdPlatform
