package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * State of paid options (exchange, refund)
 */
enum class OptionState { FREE, PAID, UNAVAILABLE }
