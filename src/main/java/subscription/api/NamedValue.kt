package subscription.api

/**
 * Указывает, что класс содержит тип простого типа данных, но и имеет свое имя
 */
interface NamedValue {
    /**Значение*/
    val value: String?

}
