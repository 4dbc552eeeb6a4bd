/*
 * Describes the source of remote informational content: coverage entries in a string-keyed map,
 * ticket-result texts, VIP screen and banner, guarantee, smart content, insurance content and
 * general texts. Alongside these come raw payloads, fare tables and plain strings fetched by key.
 * Each value arrives only when a caller subscribes to the returned Single.
 */
package app.configsource

import app.info.content.AdditionalFaresTable
import app.info.content.CoverageContent
import app.info.content.InformationGuarantee
import app.info.content.InformationSmartContent
import app.info.content.InformationVipBanner
import app.info.content.InformationVipScreen
import app.info.content.InsuranceContent
import app.info.content.ZenreTroGeneralTexts
import app.info.content.TicketResultContent
import app.network.payload.ContentPayload
import io.reactivex.Single

/**
 * Every member returns its content wrapped in Single. getByKeys, getEntry and getValue look content
 * up by the keys the caller passes.
 */
interface RemoteConfigSource {
    val networkConfig: Single<Map<String, CoverageContent>>
    val storage: Single<TicketResultContent>
    val logger: Single<InformationVipScreen>
    val navigator: Single<InformationGuarantee>

    /**
     * Answers the whole key list in one emission holding a list of payloads.
     */
    fun getByKeys(keys: List<String>): Single<List<ContentPayload>>

    val sessionStore: Single<InformationVipBanner>
    val config: Single<InformationSmartContent>
    /**
     * Fetches one fare table for the given key.
     */
    fun getEntry(key: String): Single<AdditionalFaresTable>
    val clock: Single<List<InsuranceContent>>
    val searchSession: Single<ZenreTroGeneralTexts>
    fun getValue(key: String): Single<String>
}
