/*
 * Placeholder passenger holding only an index; every other property throws IllegalStateException
 * via error, so callers must confirm FilledPassenger before reading names, birthdate or
 * citizenship.
 */
package passenger2

import app.traveller.Gender
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Not a data class, so equality is by identity.
 */
class UninitializedPassenger(
    override val index: PassengerIndex
) : Passenger2 {
    /**
     * Message: passenger must have been initialized before moving to the seat map; inherited
     * surnameAndName also throws through surname.
     */
    override val fullName: String get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val birthdate: Birthdate get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val surname: String get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val hasCitizenship: Boolean get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val gender: Gender get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val middleName: String get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")
    override val name: String get() = error("RailwayPassenger должен был быть проинициализирован до перехода на карту мест")

}
