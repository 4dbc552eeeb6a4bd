/*
 * Turns agreement data into HTML added after the already decorated text. For each itinerary it
 * finds the matching rule, writes an encoded route heading, then writes each section's title and
 * paragraphs inside that heading's div.
 */
package app.agreement

import android.content.Context
import android.text.TextUtils
import app.ui.helpers.CabinClassFormatter
import ru.zenvinex.core.main.model.CabinClass

/**
 * Appends a collapsible HTML block with the fare rules of every itinerary that has a matching rule.
 */
internal class HtmlAgreementDecorator(
    private val context: Context
) : AgreementDecorator {
    override fun transform(input: AgreementDecorationData?): String {
        // A null input yields an empty string, not any decorated text.
        if (input == null) return ""

        var text = input.decoratedText
        for (itinerary in input.data.itineraries) {
            // Only the first rule with the same ruleId is used, and an itinerary without one adds
            // nothing.
            val rule = input.rules
                .firstOrNull { it.ruleId == itinerary.ruleId } ?: continue

            // An unknown station code leaves that city blank, so the heading then starts with " -
            // ".
            val departureAirport = input.data.transportStations[itinerary.departureAirportCode]?.cityName ?: ""
            val arrivalAirport = input.data.transportStations[itinerary.arrivalAirportCode]?.cityName ?: ""
            // The cabin class is taken from the booking as a whole, so every itinerary shows the
            // same one.
            val cabinClass = with(CabinClassFormatter) {
                context.getCabinClassName(CabinClass.fromLetterCode(input.data.cabinClass))
            }
            val segmentData = TextUtils.htmlEncode(
                "$departureAirport - $arrivalAirport, ${itinerary.airlineCode}-${itinerary.flightNumber}, $cabinClass"
            )

            val title = "<br><div class=\"faq-question\" onclick=\"\$(this)" +
                    ".toggleClass('is-active');\"><div class=\"faq-question-title\"><span class=\"faq-question-title-text\">$segmentData</span></div>"

            text += title
            // Null sections are dropped. For example, two sections with one and two texts add two
            // title divs and three paragraphs.
            text = rule.sections.filterNotNull().fold(text) { sectionT, section ->
                var sectionText = sectionT
                val sectionTitle = "<div class=\"faq-question-text\"><b>${TextUtils.htmlEncode(section.title.toString())}</b></div>"
                sectionText += sectionTitle

                sectionText = section.texts.fold(sectionText) { textT, sectionText ->
                    textT + "<p class=\"faq-question-text\">${TextUtils.htmlEncode(sectionText.toString())}</p>"
                }

                sectionText
            }

            // Closing the heading div only here keeps all section markup inside the block that the
            // click toggles.
            text += "</div>"
        }

        return text
    }
}
