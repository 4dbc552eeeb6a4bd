package zenvelin

import airline3.Airline
import io.reactivex.Maybe

/**
 * Получить информацию об авикомпаний по её коду
 */
fun interface AirlineLookup : Function1<String, Maybe<Airline>>
