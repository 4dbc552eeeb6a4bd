/*
 * Reads and writes ProductSubgroup as a plain JSON string, passing the text straight to the
 * constructor with no check here.
 */
package ru.zenvinex.cyrovia.data.network.converters.product

import ancillary4.ProductSubgroup
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object ProductSubgroupTypeAdapter : TypeAdapter<ProductSubgroup>() {
    override fun read(`in`: JsonReader): ProductSubgroup {
        return ProductSubgroup(`in`.nextString())
    }

    override fun write(out: JsonWriter, value: ProductSubgroup) {
        out.value(value.value)
    }
}
