/*
 * Holds what the VIP screen renders: a selection flag, texts, list items, an optional toggle
 * button and a rule.
 */
package app.meal

import app.info.content.InformationAdditionalContent
import app.info.content.InformationRule
import app.info.content.TextContent

data class VipScreenContentUi(
	val isSelected: Boolean,
	val toolBar: String,
	val title: String,
	val subtitle: String,
	val listContent: List<InformationAdditionalContent>,
	val toggleButton: TextContent.ToggleText?,
	val rule: InformationRule
)
