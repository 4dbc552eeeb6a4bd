/*
 * Holds two String-keyed maps: generalText to ZenreTroGeneralContent and aboutTexts to plain
 * strings; an absent key returns null.
 */
package app.info.content

data class ZenreTroGeneralTexts(
    val generalText: Map<String, ZenreTroGeneralContent>,
    val aboutTexts: Map<String, String>
)
