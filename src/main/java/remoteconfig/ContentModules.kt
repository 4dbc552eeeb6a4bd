/*
 * Turns static-text network responses into the app's content models. Each module holds a helper
 * and hands its nested lists to it. NetworkModule builds smart-route content from NetworkHelper's
 * text lists, SessionModule builds the VIP banner with buttons mapped through toTextContents, and
 * UploadModule maps every tip group through UploadHelper. None of the classes keeps state, so
 * their map calls can run in any order.
 */
package remoteconfig

import app.info.content.InformationSmartContent
import app.info.content.InformationVipBanner
import app.info.content.TextContent
import app.info.content.ZenreTroGeneralContent
import app.info.content.ZenreTroGeneralTexts
import app.zenretro.ZenreTroInfo
import app.zenretro.ZenreTroResult
import ru.zenvinex.feature.static_text.data.network.model.ButtonInfoResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationAdditionalContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationSmartContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationVipBannerResponse

/**
 * Keeps list order and size. For example, [default "A", toggle "On"/"Off"] becomes
 * [SingleText("A"), ToggleText("On", "Off")].
 */
internal fun List<ButtonInfoResponse>.toTextContents(): List<TextContent> = map {
    // This when is the lambda's value and has no else branch, so it compiles only while these two
    // subtypes cover every ButtonInfoResponse.
    when (it) {
        is ButtonInfoResponse.DefaultButtonResponse -> TextContent.SingleText(it.text)
        is ButtonInfoResponse.ToggleButtonResponse -> TextContent.ToggleText(it.textOn, it.textOff)
    }
}

/** The texts of a content list. */
internal class NetworkHelper {
    /**
     * A null list gives an empty list, so callers never receive null.
     */
    fun map(items: List<InformationAdditionalContentResponse>?): List<String> = items.orEmpty().map { it.text }
}

/** Smart-route content: the card is the warning, textOne/textTwo head the two lists. */
internal class NetworkModule(private val helper: NetworkHelper) {
    /**
     * Missing top-level texts become empty strings, and a missing card blanks both warning texts.
     */
    fun map(response: InformationSmartContentResponse) = InformationSmartContent(
        mainTitle = response.mainTitle.orEmpty(),
        mainDescription = response.mainDescription.orEmpty(),
        warningTitle = response.card?.title.orEmpty(),
        warningDescription = response.card?.description.orEmpty(),
        subtitleOne = response.textOne.orEmpty(),
        subtitleTwo = response.textTwo.orEmpty(),
        subtitleOneContentList = helper.map(response.listContent),
        subtitleTwoContentList = helper.map(response.additionalContent),
    )
}

internal class SessionHelper {
    fun map(buttons: List<ButtonInfoResponse>) = buttons.toTextContents()
}

internal class SessionModule(private val helper: SessionHelper) {
    fun map(response: InformationVipBannerResponse) =
        InformationVipBanner(response.mainTitle, response.mainDescription, response.textOne, helper.map(response.buttons))
}

internal class UploadHelper {
    /**
     * A null header becomes empty, and the fares pass through unchanged.
     */
    fun map(info: ZenreTroInfo) = ZenreTroGeneralContent(info.header.orEmpty(), info.fares)
}

/**
 * mapValues keeps each priority key and converts only its info; priorityAbout passes through as
 * given.
 */
internal class UploadModule(private val helper: UploadHelper) {
    fun map(result: ZenreTroResult) =
        ZenreTroGeneralTexts(result.priorityTips.mapValues { helper.map(it.value) }, result.priorityAbout)
}
