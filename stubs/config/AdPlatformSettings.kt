// Stand-in for the ad SDK's display settings (the SDK is not served): only the types and defaults
// adsdk.AdPlatform names.
package config

class Appearance

class Behavior

enum class LeadingPlacement { Bottom }
