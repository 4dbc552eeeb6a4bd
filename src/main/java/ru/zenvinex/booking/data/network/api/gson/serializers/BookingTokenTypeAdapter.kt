/*
 * Gson adapter that maps a BookingToken to and from a bare JSON string holding its value, with no
 * wrapping object.
 */
package ru.zenvinex.booking.data.network.api.gson.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import ru.zenvinex.core.main.model.BookingToken

class BookingTokenTypeAdapter : TypeAdapter<BookingToken>() {

    override fun read(reader: JsonReader): BookingToken {
        // nextString also accepts a number token and returns its text form; a null, object or
        // array token makes it throw.
        return BookingToken(reader.nextString())
    }

    override fun write(writer: JsonWriter, token: BookingToken) {
        writer.value(token.value)
    }
}
