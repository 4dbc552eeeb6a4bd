/*
 * Order categories, each carrying the string key used for it.
 */
package ru.zenvinex.core.main.model

enum class OrderCategory(val key: String) {
	ACTUAL("active"),
	ARCHIVED("archived"),
}
