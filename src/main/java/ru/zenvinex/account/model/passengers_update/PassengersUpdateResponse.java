/*
 * Passenger-update response; it adds no fields, so it parses exactly like the all-passengers
 * response.
 */
package ru.zenvinex.account.model.passengers_update;

import ru.zenvinex.account.model.passengers_all.PassengersAllResponse;

public class PassengersUpdateResponse extends PassengersAllResponse {
}
