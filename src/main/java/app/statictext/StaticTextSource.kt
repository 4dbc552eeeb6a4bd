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
import we.v_2

/** The static texts the app loads from the server, parsed into their response models. */
internal interface StaticTextSource {
    fun getCoverageContent(): v_2<Map<String, CoverageContentResponse>>
    fun getTicketResultContent(): v_2<TicketResultContentResponse>
    fun getVipScreenContent(): v_2<InformationVipScreenResponse>
    fun getGuaranteeContent(): v_2<InformationGuaranteeResponseJson>
    fun loadStaticTexts(keys: List<String>): v_2<List<ContentPayload>>
    fun getVipBannerContent(): v_2<InformationVipBannerResponse>
    fun getSmartContent(): v_2<InformationSmartContentResponse>
    fun getAdditionalFaresTable(key: String): v_2<AdditionalFaresTableResponse>
    fun getInsuranceContents(): v_2<List<InsuranceContentResponse>>
    fun getText(key: String): v_2<String>
    fun getZenreTroContent(): v_2<ZenreTroResult>
}
