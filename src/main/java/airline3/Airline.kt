/*
 * Serializable data record pairing an airline's name and code with a packed color value.
 */
package airline3

import androidx.annotation.ColorLong
import java.io.Serializable
import ru.zenvinex.core.main.model.AirlineInterface

data class Airline(
    override val name: String,
    override val code: String,
    @ColorLong val color: Long,
) : Serializable, AirlineInterface
