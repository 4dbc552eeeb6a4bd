package app.statictext

import app.network.payload.ContentPayload
import retrofit2.http.Body
import retrofit2.http.POST
import ru.zenvinex.feature.static_text.data.network.model.StaticTextRequest
import io.reactivex.Single

/** The static-texts server: the texts for the requested keys in the requested language. */
internal interface NetworkService {
    @POST("texts")
    fun load(@Body request: StaticTextRequest): Single<List<ContentPayload>>
}
