/*
 * Loads one static-text entry whose content is a JSON object keyed by version name, with an array
 * of items under each key. The items are converted with the mapper into WhatsNewContent lists.
 * getCategories exposes the version keys, and getDestinations exposes the items for the running
 * version and brand. Each public call runs its own fresh load.
 */
package whatsnew

import app.responses.ResponseMapper
import appinfo.AppInfo
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import whatsnewapi.WhatsNewItem
import featureapi.FeatureApi
import whatsnew2.CatalogSource
import io.reactivex.Single
import whatsnew.model.VersionName
import whatsnew.model.WhatsNewContent

class WhatsNewRepositoryImpl(
    private val environmentRepository: AppInfo,
    private val staticTextComponent: FeatureApi,
    private val whatsNewMapper: ResponseMapper
) : CatalogSource {

    /**
     * The naming policy maps snake_case JSON field names onto the camelCase properties of
     * WhatsNewItem.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    private fun loadWhatsNewContent(): Single<Map<String, List<WhatsNewContent>>> {
        // first() throws if the returned list is empty, which surfaces as an error of the Single.
        return staticTextComponent.navigationApi
            .getByKeys(
                keys = listOf(STATIC_TEXT_COMPONENT_KEY)
            )
            .map { commonState ->
                commonState.first().content
            }
            .map { content ->
                content.asJsonObject.entrySet().associate { (key, value) ->
                    key to gson.fromJson(value, JsonArray::class.java)
                }
            }
            .map { versionMap ->
                versionMap.entries.associate { (version, contents) ->
                    version to contents.asJsonArray.map {
                        gson.fromJson(it, WhatsNewItem::class.java)
                    }
                }
            }
            .map { versionMap ->
                whatsNewMapper.map(versionMap)
            }
    }

    private fun getCurrentVersionAndBrandWhatsNewContent(
        mapVersionToContents: Map<String, List<WhatsNewContent>>
    ): List<WhatsNewContent> {
        val envVersionName = environmentRepository.appVersion
        val brand = environmentRepository.brand
        // Keys must equal the app version exactly, so "1.3" does not match "1.3.0". A missing key,
        // or no items for the brand after filtering, throws. Inside map, that throw becomes an
        // error of the Single, naming the version and brand.
        return mapVersionToContents.keys
            .firstOrNull { it == envVersionName }
            ?.let {
                mapVersionToContents[it]
            }?.filter { it.appBrand == brand }
            ?.takeIf { it.isNotEmpty() }
            ?: throw NullPointerException(
                "Для versionName: $envVersionName и appBrand: $brand нет данных на helpdesk"
            )
    }

    /**
     * Lists every version key present in the content, whether or not it matches the running app.
     */
    override fun getCategories(): Single<List<VersionName>> = loadWhatsNewContent().map { content ->
            content.keys.map { VersionName(it) }
        }

    override fun getDestinations(): Single<List<WhatsNewContent>> = loadWhatsNewContent()
            .map { getCurrentVersionAndBrandWhatsNewContent(it) }

    companion object {
        private const val STATIC_TEXT_COMPONENT_KEY = "general.whatsnew.android"
    }
}
