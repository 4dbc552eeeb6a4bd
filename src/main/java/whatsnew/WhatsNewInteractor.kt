/*
 * Decides whether the "what's new" screen should be shown, and records when it has been shown.
 * getItems waits for the saved version name, the catalog's version keys and the content for the
 * running version, then turns them into a WhatsNewState flag. getLoadState sets the enabled
 * preference to false and stores the running app version as the saved version. Once that version
 * is stored, later getItems results are false for the same app version.
 */
package whatsnew

import api.contract.AppConfiguration2
import app.core.PrefKey
import app.core.PreferenceStore
import app.core.prefDelegateFor
import appinfo.AppInfo
import whatsnew2.CatalogRepository
import whatsnew2.CatalogSource
import io.reactivex.Completable
import io.reactivex.Single
import whatsnew.model.VersionName
import whatsnew.model.WhatsNewState

class WhatsNewInteractor(
    private val appConfigurationRepository: AppConfiguration2,
    private val appEnvironmentRepository: AppInfo,
    private val whatsNewRepository: CatalogSource,
    appPreferences: PreferenceStore
) : CatalogRepository {

    /**
     * Persisted through the preference store. saveCurrentVersion writes it, and currentVersion
     * reads it for comparison with the running version.
     */
    private var savedVersionName: String by appPreferences.prefDelegateFor(
        PrefKey.WHATS_NEW_SAVED_VERSION_NAME,
        ""
    )

    private var currentState: Boolean by appPreferences.prefDelegateFor(
        PrefKey.IS_WHATS_NEW_ENABLED,
        true
    )

    /**
     * Both writes happen only on subscription, in order: the flag first, then the version.
     */
    override fun getLoadState(): Completable = Completable.fromAction { currentState = false }
            .andThen(saveCurrentVersion())

    /**
     * zip emits only when all three sources succeed. An error from any of them, such as
     * getDestinations failing when there is no content for this version and brand, fails the whole
     * result.
     */
    override fun getItems(): Single<WhatsNewState> = Single.zip(
            currentVersion,
            whatsNewRepository.getCategories(),
            whatsNewRepository.getDestinations()
        ) { versionItem, availableVersions, content ->
            val versionName = versionItem.version
            WhatsNewState(
                isWhatsNewApplicable(
                    versionName!!,
                    availableVersions,
                    content.isNotEmpty()
                )
            )
        }

    /**
     * The preference is read when this getter runs, which happens when getItems builds the zip,
     * not at subscription.
     */
    val currentVersion: Single<VersionName>
        get() = Single.just(VersionName(savedVersionName))

    fun saveCurrentVersion(): Completable = Completable.fromAction {
        savedVersionName = appEnvironmentRepository.appVersion
    }

    // Shown only when enabled, not yet shown for the running version, and content exists for it.
    private fun isWhatsNewApplicable(
        versionName: String,
        availableVersions: List<VersionName>,
        isCurrentVersionContentNotEmpty: Boolean
    ): Boolean {
        val isWhatsNewEnabled = appConfigurationRepository.appConfig.isWhatsNewEnabled
        val currentVersionName = appEnvironmentRepository.appVersion
        // Example: saved "1.2" and running "1.3", with the catalog listing "1.3", content present
        // and config enabled, gives true. After saveCurrentVersion, saved "1.3" makes this true
        // and the result false.
        val isWhatsNewShownForCurrentVersion = currentVersionName == versionName
        val isWhatsNewVersionsContainingCurrentApplicationVersion =
            availableVersions.contains(VersionName(currentVersionName))
        return isWhatsNewEnabled
                && !isWhatsNewShownForCurrentVersion
                && isWhatsNewVersionsContainingCurrentApplicationVersion
                && isCurrentVersionContentNotEmpty
    }
}
