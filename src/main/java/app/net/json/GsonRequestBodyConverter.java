/*
 * Serializes one value to JSON in memory with the type's TypeAdapter, applying Gson's writer
 * settings through newJsonWriter, and returns the bytes as a JSON RequestBody.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /**
     * The charset declared here matches the UTF-8 writer used in convert, so the declared and
     * actual encodings agree.
     */
    private static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(
            Gson gson,
            TypeAdapter<T> adapter
    ) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final Buffer buffer = new Buffer();
        final Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        final JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could give a truncated or empty body.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
