/*
 * Parses a response body into one value with the type's TypeAdapter and closes the body whether
 * parsing succeeds or fails.
 */
package app.net.json;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(
            Gson gson,
            TypeAdapter<T> adapter
    ) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            JsonToken token = jsonReader.peek();

            // Any token after the parsed value, such as a second JSON object, fails the conversion
            // instead of being silently dropped.
            if (token != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            // Runs on success and on every exception, so the body is released even when parsing
            // throws.
            value.close();
        }
    }
}
