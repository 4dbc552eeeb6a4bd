/*
 * Describes an available update; the nested rules grade it by its priority number.
 */
package app.update

interface AppUpdateInfo2 {
  val versionCode: AppVersionCode
  val isUpdateAvailable: Boolean
  val updatePriority: Int
  val isImmediateUpdateAllowed: Boolean

  object AppUpdateRules {

    fun isHighPriority(info: AppUpdateInfo2): Boolean {
      return (info.updatePriority >= 5)
    }

    fun isFlexibleUpdateSuggested(info: AppUpdateInfo2): Boolean {
      // Priority 4 without immediate permission gives true; priority 2, or immediate allowed,
      // gives false.
      return (!info.isImmediateUpdateAllowed &&
        (info.updatePriority >= 3))
    }
  }
}
