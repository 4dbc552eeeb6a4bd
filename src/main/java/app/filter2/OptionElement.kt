package app.filter2

import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import java.io.Serializable
import app.core.text.Text
import value.types.TransportCode

/**
 * Сущность для хранения информации
 * по конкретному элементу со списка выбора
 */
data class OptionElement(
    /**
     * Имя элемента
     */
    val name: Text,

    /**
     * Состояние: был ли элемент выбран
     */
    var isSelected: Boolean = false,

    /**
     * Код аэропорта - отправной точки
     */
    val locationCode: LocationCode? = null,

    /**
     * Код авиакомпании
     */
    val carrierCode: CarrierCode? = null,

    /**
     * Код ЖД/Автобус
     */
    val transportCode: TransportCode? = null
): Serializable
