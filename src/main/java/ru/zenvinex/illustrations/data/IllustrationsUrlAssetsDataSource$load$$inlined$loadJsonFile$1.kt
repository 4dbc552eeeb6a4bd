/*
 * Subclasses Gson's TypeToken with the type argument Any, so Any is the captured type.
 */
package ru.zenvinex.illustrations.data

import com.google.gson.reflect.TypeToken

class `IllustrationsUrlAssetsDataSource$load$$inlined$loadJsonFile$1` : TypeToken<Any>()
