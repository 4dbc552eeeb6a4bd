package zenvelin

import airline3.Airline
import we.j_2

/**
 * Получить информацию об авикомпаний по её коду
 */
fun interface AirlineLookup : Function1<String, j_2<Airline>>
