package zenvelin

import airline3.Airline
import we.j_2

/**
 * Получить информацию об авикомпаний массив кодов.
 * @return информация об авикомпаниях
 */
fun interface AirlinesByCodesLookup : Function1<List<String>, j_2<List<Airline>>>
