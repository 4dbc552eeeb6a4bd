/*
 * Describes a serializable transport station of one of three kinds in a named city; the companion
 * factories fix the kind so callers pass only the names.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

class TransportStation(val type: Type, val name: String, val cityName: String) : Serializable {

    enum class Type {
        AVIA, RZD, BUS
    }

    companion object {

        fun airport(name: String, cityName: String) = TransportStation(Type.AVIA, name, cityName)

        fun busStation(name: String, cityName: String) = TransportStation(Type.BUS, name, cityName)

        fun rzdStation(name: String, cityName: String) = TransportStation(Type.RZD, name, cityName)
    }

}
