// Stand-in for the Facebook SDK's FeatureManager (com.facebook.internal.FeatureManager), which nothing here can
// have: with no Facebook backend, report upload counts as restricted.
package flags

object FeatureFlags {
    fun isReportingRestricted(): Boolean = true
}
