/*
 * Base for update policies that rate an available version using rules parsed from the remote app
 * configuration, with a fallback default priority.
 */
package app.inappupdate

import api.contract.AppConfiguration2
import app.inappupdate.api.UpdatePolicy
import app.log.AppLog
import app.update.AppVersionCode
import appupdate.VersionInfo
import ru.zenvinex.inappupdates.data.model.KupiAppUpdatesParser

abstract class UpdatePriorityPolicy(
    private val configRepo: AppConfiguration2,
    private val currentVersionCode: AppVersionCode,
    private val appLog: AppLog,
) : UpdatePolicy {
    /**
     * The parser receives appLog.logException as its error callback.
     */
    private val parser = KupiAppUpdatesParser(appLog::logException)

    /**
     * Parsed once, on first use, so this instance does not see later config changes. A null JSON
     * yields no rules.
     */
    private val updateRules: List<VersionInfo> by lazy {
        val json = configRepo.appConfig.inAppUpdatesJson
        val result = json?.let {
            parser.parseUpdates(json)
        }
        result ?: emptyList()
    }

    /**
     * Takes the highest priority among rules whose versionCode lies between
     * currentVersionCode.plusTen() and updateVersionCode, both inclusive. For example, with bound
     * 110, update 125, and rules 105→5, 120→2, 125→4, the result is 4. An update below the bound
     * gives an empty range and the default 3.
     */
    protected fun getUpdatePriority(updateVersionCode: Int): Int {
        val versionsRange = IntRange(
            currentVersionCode.plusTen().value,
            updateVersionCode
        )
        val priority = updateRules.asSequence()
            .filter { it.versionCode in versionsRange }
            .maxOfOrNull { it.priority }
        return priority ?: UPDATE_PRIORITY_DEFAULT
    }

    private companion object {
        /**
         * Priority used when no rule matches the version range.
         */
        const val UPDATE_PRIORITY_DEFAULT = 3
    }
}
