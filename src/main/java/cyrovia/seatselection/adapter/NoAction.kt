/*
 * A data-free Action; every use refers to the same single instance.
 */
package cyrovia.seatselection.adapter

object NoAction : Action
