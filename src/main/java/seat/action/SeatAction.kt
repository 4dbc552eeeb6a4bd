/*
 * Memberless marker interface that each seat action class here implements, so handlers accept any
 * of them.
 */
package seat.action

interface SeatAction
