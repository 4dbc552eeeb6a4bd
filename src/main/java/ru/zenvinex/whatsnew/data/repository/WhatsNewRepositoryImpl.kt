/*
 * Loads the what's-new static text, decodes its JSON into item lists keyed by version, and returns
 * the items for the running version name and app brand. parseWhatsNewContents parses each text
 * with Gson and the mapper, then filterByVersionAndBrand picks the current version's list; a
 * non-text item, or no items matching the version and brand, throws.
 */
package ru.zenvinex.whatsnew.data.repository

import a51.WhatsNewItem
import b51.WhatsNewRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import environment.EnvironmentRepository
import reactive.ResultSingle
import ru.zenvinex.statictext.StaticTextService
import v01.StaticTextItem
import x41.WhatsNewMapper
import z41.WhatsNewContentDto

internal class WhatsNewRepositoryImpl(
    private val environmentRepository: EnvironmentRepository,
    private val staticTextService: StaticTextService,
    private val whatsNewMapper: WhatsNewMapper,
    private val gson: Gson,
) : WhatsNewRepository {

    override fun getListWhatsNewContentState(): ResultSingle<List<WhatsNewItem>> =
        staticTextService.observeTexts(listOf(KEY_WHATS_NEW))
            .map(::parseWhatsNewContents)

    private fun parseWhatsNewContents(listStaticTexts: List<StaticTextItem>): List<WhatsNewItem> {
        // Every item is parsed; the result of the last one is kept
        var result: List<WhatsNewItem>? = null
        listStaticTexts.forEach {
            if (it !is StaticTextItem.Text) {
                throw NullPointerException("Не верный тип данных в Helpdesk")
            }
            // The anonymous TypeToken keeps the generic map type, which Gson needs to build the
            // nested lists.
            val type = object : TypeToken<Map<String, List<WhatsNewContentDto>>>() {}.type
            val dto: Map<String, List<WhatsNewContentDto>> = gson.fromJson(it.text, type)

            val mapVersionToContents = dto.mapValues { entry -> whatsNewMapper.map(entry) }
            result = filterByVersionAndBrand(mapVersionToContents)
        }
        // An empty text list leaves result null and yields an empty list.
        return result ?: emptyList()
    }

    private fun filterByVersionAndBrand(mapVersionToContents: Map<String, List<WhatsNewItem>>): List<WhatsNewItem> {
        val versionName = environmentRepository.versionName
        val appBrand = environmentRepository.appBrand

        // E.g. keys "5.1" and "5.2" with versionName "5.2" pick that list; if no item there
        // matches appBrand, the exception is thrown.
        return mapVersionToContents[versionName]
            ?.filter { it.brand == appBrand }
            ?.takeIf { it.isNotEmpty() }
            ?: throw NullPointerException("Для versionName: $versionName и appBrand: $appBrand нет данных на helpdesk")
    }

    private companion object {
        private const val KEY_WHATS_NEW = "general.whatsnew.android"
    }
}
