/*
 * SeatAction whose only payload is one CompartmentCapacity value.
 */
package seat.action

import app.compartment.CompartmentCapacity

public class SeatTypeSelected(public val type: CompartmentCapacity): SeatAction
