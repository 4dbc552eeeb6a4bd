/*
 * Models a passenger's age group as an aggregate keyed by its passenger index, starting at the
 * initial generation.
 */
package passenger3

import aggregate.AggregateRoot
import app.traveller.AgeGroup
import ru.zenvinex.core.main.model.PassengerIndex

class PassengerAgeItem(
    val index: PassengerIndex,
    val ageType: AgeGroup,
) : AggregateRoot<PassengerIndex>(
    id = index,
    generation = AggregateRoot.Generation.initial(),
)
