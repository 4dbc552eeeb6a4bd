package app.additions.meal

import app.traveller.AgeGroup
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.io.Serializable
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Serializable, so Meal, SnapshotStateList and the other field types must be Serializable for writing to
 * succeed.
 */
data class PassengerWithSelectedMeals(
    val index: PassengerIndex,
    val id: String,
    val passengerAgeType: AgeGroup?,
    val fullName: String,
    val availableMeals: List<Meal>,
    val selectedMeals: SnapshotStateList<Meal>,
) : Serializable {

    // availableMeals is left out; selected meals are compared by their contents
    override fun equals(other: Any?): Boolean =
        other is PassengerWithSelectedMeals &&
            index == other.index &&
            id == other.id &&
            passengerAgeType == other.passengerAgeType &&
            fullName == other.fullName &&
            selectedMeals.toList() == other.selectedMeals.toList()

    /**
     * Hashes exactly the fields that equals compares, without availableMeals, so equal objects
     * hash equally. Change both together.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (passengerAgeType?.hashCode() ?: 0)
        result = 31 * result + fullName.hashCode()
        result = 31 * result + selectedMeals.toList().hashCode()
        return result
    }
}
