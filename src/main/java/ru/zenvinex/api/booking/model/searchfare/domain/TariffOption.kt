/*
 * Sealed supertype that lets every kind of option share one list.
 */
package ru.zenvinex.api.booking.model.searchfare.domain

sealed interface TariffOption
