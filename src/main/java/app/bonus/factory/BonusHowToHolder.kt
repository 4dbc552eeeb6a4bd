/*
 * Stateless singleton item whose class identifies the bonus how-to list row.
 */
package app.bonus.factory

object BonusHowToHolder
