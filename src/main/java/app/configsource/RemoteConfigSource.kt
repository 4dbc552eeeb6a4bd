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
import we.v_2

/**
 * Every member returns its content wrapped in v_2. getByKeys, getEntry and getValue look content
 * up by the keys the caller passes.
 */
interface RemoteConfigSource {
    val networkConfig: v_2<Map<String, CoverageContent>>
    val storage: v_2<TicketResultContent>
    val logger: v_2<InformationVipScreen>
    val navigator: v_2<InformationGuarantee>

    fun getByKeys(keys: List<String>): v_2<List<ContentPayload>>

    val sessionStore: v_2<InformationVipBanner>
    val config: v_2<InformationSmartContent>
    fun getEntry(key: String): v_2<AdditionalFaresTable>
    val clock: v_2<List<InsuranceContent>>
    val searchSession: v_2<ZenreTroGeneralTexts>
    fun getValue(key: String): v_2<String>
}
