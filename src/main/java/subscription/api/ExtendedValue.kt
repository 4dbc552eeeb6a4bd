package subscription.api

/**
 * Указывает, что класс содержит данное, способное сбрасываться и изменяться
 */
interface ExtendedValue : NamedValue{
    /**Значение*/
    override val value: String?

    /**Сброс до дефолта*/
    fun reset()

    /**Установка значения*/
    fun setValue(value: String)
}
