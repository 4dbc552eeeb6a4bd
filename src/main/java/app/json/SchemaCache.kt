package app.json

/**
 * The getter calls e() on every read, so nothing is stored by this property.
 */
val ak.b_2.schemaCache: bk.n_2
    get() = e()
