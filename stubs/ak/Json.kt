// Stands for kotlinx.serialization's JSON types (kotlinx.serialization.json): b_2 = Json, i_2 = JsonElement,
// t_2 = JsonNull.
package ak

typealias b_2 = kotlinx.serialization.json.Json
typealias i_2 = kotlinx.serialization.json.JsonElement
typealias t_2 = kotlinx.serialization.json.JsonNull
