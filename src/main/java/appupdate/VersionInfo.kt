/*
 * Plain version record whose toString prints its three fields under a fixed label.
 */
package appupdate

data class VersionInfo(
    val versionCode: Int,
    val versionName: String,
    val priority: Int,
) {
    override fun toString() =
        "KupiAppUpdateInfo(" +
                "versionCode=$versionCode, versionName=$versionName, priority=$priority)"
}
