/*
 * Maps more static-text responses into content models, one stateless class per response type, each
 * with a single map call. EntrySource replaces missing values with empty strings or false.
 * StorageSource, LoggerSource, NavigatorSource and ClockSource copy fields as they arrive, and
 * LoggerSource reuses the package's toTextContents for its buttons.
 */
package remoteconfig

import app.info.content.AdditionalFaresTable
import app.info.content.CoverageContent
import app.info.content.InformationAdditionalBlock
import app.info.content.InformationAdditionalContent
import app.info.content.InformationGuarantee
import app.info.content.InformationRule
import app.info.content.InformationVipScreen
import app.info.content.InsuranceContent
import app.info.content.TicketResultContent
import ru.zenvinex.feature.static_text.data.network.model.AdditionalFaresTableResponse
import ru.zenvinex.feature.static_text.data.network.model.CoverageContentResponse
import ru.zenvinex.feature.static_text.data.network.model.InformationAdditionalBlockResponseJson
import ru.zenvinex.feature.static_text.data.network.model.InformationGuaranteeResponseJson
import ru.zenvinex.feature.static_text.data.network.model.InformationVipScreenResponse
import ru.zenvinex.feature.static_text.data.network.model.InsuranceContentResponse
import ru.zenvinex.feature.static_text.data.network.model.TicketResultContentResponse

/** Maps the static-text responses to the app's content models; a missing text becomes empty. */
internal class NetworkConfigSource {
    /**
     * The map key also becomes the model's own key. For example, entry "x" with a null name gives
     * CoverageContent("x", "", description or "").
     */
    fun map(response: Map<String, CoverageContentResponse>): Map<String, CoverageContent> =
        response.mapValues { (key, value) -> CoverageContent(key, value.name.orEmpty(), value.description.orEmpty()) }
}

internal class StorageSource {
    fun map(response: TicketResultContentResponse) = TicketResultContent(response.description)
}

internal class LoggerSource {
    /**
     * Each list item keeps its text and check-icon flag, in order. The rule takes the title and
     * url of informationRuleJson.
     */
    fun map(response: InformationVipScreenResponse) = InformationVipScreen(
        mainTitle = response.mainTitle,
        textOne = response.textOne,
        textTwo = response.textTwo,
        listContent = response.listContent.map { InformationAdditionalContent(it.text, it.hasCheckIcon) },
        buttons = response.buttons.toTextContents(),
        rule = InformationRule(response.informationRuleJson.title, response.informationRuleJson.url),
    )
}

internal class NavigatorSource {
    fun map(response: InformationGuaranteeResponseJson) = InformationGuarantee(
        response.mainTitle,
        response.mainDescription,
        response.blockOne.toBlock(),
        response.blockTwo.toBlock(),
        response.blockThree.toBlock(),
    )

    /**
     * Used for all three blocks, so each keeps only its title and description.
     */
    private fun InformationAdditionalBlockResponseJson.toBlock() = InformationAdditionalBlock(title, description)
}

internal class EntrySource {
    /**
     * A missing table or cols gives an empty list, and missing texts give empty strings. A missing
     * icon flag counts as false, so a row with null cols becomes a titled row with no columns.
     */
    fun map(response: AdditionalFaresTableResponse) = AdditionalFaresTable(
        response.title.orEmpty(),
        response.table.orEmpty().map { row ->
            AdditionalFaresTable.Row(
                row.title.orEmpty(),
                row.cols.orEmpty().map { AdditionalFaresTable.Col(it.icon ?: false, it.notice.orEmpty(), it.text.orEmpty()) },
            )
        },
    )
}

internal class ClockSource {
    /**
     * Produces one InsuranceContent per response in the same order, and an empty list yields an
     * empty list.
     */
    fun map(response: List<InsuranceContentResponse>) = response.map {
        InsuranceContent(it.code, it.name, it.rulesUrl, it.kidUrl, it.typeDescription, it.shortDescription, it.description)
    }
}
