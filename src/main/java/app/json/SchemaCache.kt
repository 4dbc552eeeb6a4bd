/*
 * Extension property on Json whose getter calls e() on each read.
 */
package app.json

val kotlinx.serialization.json.Json.schemaCache: bk.n_2
    get() = e()
