/*
 * Gson adapter that reads a JSON string into AncOrderToken and writes the token's value back out
 * as its string form.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.AncOrderToken

internal object AncOrderTokenConverter : TypeAdapter<AncOrderToken>() {

    /**
     * JsonReader.nextString throws on a JSON null, so a null token cannot be read here.
     */
    override fun read(`in`: JsonReader): AncOrderToken = AncOrderToken(`in`.nextString())

    override fun write(out: JsonWriter, value: AncOrderToken) {
        out.value(value.value)
    }

}
