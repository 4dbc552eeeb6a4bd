/*
 * Lays out a vertical list of medium radio buttons, one row per item, where each item pairs its
 * label with an enabled flag. The selection is held as an index, in either a caller-supplied state
 * or a locally remembered one. A click updates that state before notifying onSelect.
 */
package app.designsystem.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.configure

@Composable
fun renderGroup(
	items: List<Pair<String, Boolean>> = emptyList(),
	selectedIndex: MutableState<Int> = remember { mutableIntStateOf(0) },
	onSelect: ((Int) -> Unit)? = null
) {
	Column(modifier = Modifier.configure(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
		for ((index, item) in items.withIndex()) {
			val text = item.first
			val enabled = item.second
			Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				// A button is checked only when its position equals the stored index. With the
				// default state, item 0 starts checked. A click writes the index before calling
				// onSelect, so the callback already sees the updated state.
				renderMedium(text = text, checked = selectedIndex.value == index, enabled = enabled, onCheckedChange = { _ -> selectedIndex.value = index; onSelect?.invoke(index) })
			}
		}
	}
}
