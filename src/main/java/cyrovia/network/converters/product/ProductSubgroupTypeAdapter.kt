/*
 * Gson adapter that stores a ProductSubgroup as the bare JSON string of its value and rebuilds one
 * from a string when reading.
 */
package cyrovia.network.converters.product

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import ancillary4.ProductSubgroup

object ProductSubgroupTypeAdapter : TypeAdapter<ProductSubgroup>() {

    override fun write(out: JsonWriter, value: ProductSubgroup) {
        out.value(value.value)
    }

    override fun read(`in`: JsonReader): ProductSubgroup {
        return ProductSubgroup(`in`.nextString())
    }
}
