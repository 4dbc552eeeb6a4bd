package ru.zenvinex.core.main.model

import java.io.Serializable

/**
 * Тип предоставленного разрешения
 */
class Permission(val id: String, val granted: Boolean) : Serializable
