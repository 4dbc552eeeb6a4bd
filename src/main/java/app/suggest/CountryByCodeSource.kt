package app.suggest

import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.Single

/** Компонент, предоставляющий возможность получения страны по ее коду */
interface CountryByCodeSource {

    /**
     * Получить информацию о стране по коду страны.
     */
    operator fun invoke(code: String, bookingToken: BookingToken? = null): Single<Country>

}
