/*
 * Contract for the static text loads, each returned as an RxJava Single that emits one parsed
 * response or an error. RemoteConfigSourceImpl maps most of these into content models, while
 * loadStaticTexts and getText reach its callers unmapped.
 */
package app.statictext

import app.network.payload.ContentPayload
import app.zenretro.ZenreTroResult
import ru.zenvinex.feature.static_text.data.network.model.AdditionalFaresTableResponse
import ru.zenvinex.feature.static_text.data.network.model.CoverageContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationGuaranteeResponseJson
import ru.zenvinex.feature.static_text.data.network.model.InformationSmartContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationVipBannerResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationVipScreenResponse
import ru.zenvinex.feature.static_text.data.network.model.InsuranceContentResponse
import ru.zenvinex.feature.static_text.data.network.model.TicketResultContentResponse
import io.reactivex.Single

/** The static texts the app loads from the server, parsed into their response models. */
internal interface StaticTextSource {
    /**
     * Coverage content keyed by string, so one load returns every entry at once.
     */
    fun getCoverageContent(): Single<Map<String, CoverageContentResponse>>
    fun getTicketResultContent(): Single<TicketResultContentResponse>
    fun getVipScreenContent(): Single<InformationVipScreenResponse>
    fun getGuaranteeContent(): Single<InformationGuaranteeResponseJson>
    /**
     * Payloads for just the requested keys, in the same shape that NetworkService.load returns.
     */
    fun loadStaticTexts(keys: List<String>): Single<List<ContentPayload>>
    fun getVipBannerContent(): Single<InformationVipBannerResponse>
    fun getSmartContent(): Single<InformationSmartContentResponse>
    /**
     * The key picks one table, so each key needs its own load.
     */
    fun getAdditionalFaresTable(key: String): Single<AdditionalFaresTableResponse>
    /**
     * A list with one response per insurance content.
     */
    fun getInsuranceContents(): Single<List<InsuranceContentResponse>>
    /**
     * One text for one key, as a plain string.
     */
    fun getText(key: String): Single<String>
    fun getZenreTroContent(): Single<ZenreTroResult>
}
