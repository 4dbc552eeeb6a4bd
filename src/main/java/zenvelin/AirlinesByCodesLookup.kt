package zenvelin

import airline3.Airline
import io.reactivex.Maybe

/**
 * Получить информацию об авикомпаний массив кодов.
 * @return информация об авикомпаниях
 */
fun interface AirlinesByCodesLookup : Function1<List<String>, Maybe<List<Airline>>>
