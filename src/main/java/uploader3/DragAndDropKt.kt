/*
 * Draws a full-width, fixed-height rounded bar that calls onUploaderClick when tapped, unless the
 * DragAndDropState reports an error. The state supplies both the label's string resource and the
 * error flag, and the flag switches the label color, hides the icon and turns off the click
 * action.
 */
package uploader3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.holder.SharedHolder
import app.designsystem.UiKit
import app.icons.PapperclipOutlined24
import app.theme.Spacing
import app.theme.TextStyles
import uploader2.DragAndDropState

@Composable
public fun DragAndDrop(state: DragAndDropState, onUploaderClick: Function0<Unit>) {
  val colors = UiKit.colors
  val corner = RoundedCornerShape(Spacing.radiusMedium)
  val modifier: Modifier = Modifier.fillMaxWidth().clickable(onClick = {
    if (!(state.isError)) {
      onUploaderClick()
    }
  }).height(Spacing.space56).clip(corner)
  val text: String = stringResource(state.text)
  val textColor: Color = (if ((state.isError)) (colors.textError) else (colors.secondary))
  // The background is applied after clip so it takes the rounded corners, and before padding so it
  // also fills the padded area.
  var rowMod1: Modifier = modifier.background(colors.background)
  var rowMod2: Modifier = rowMod1.padding(horizontal = Spacing.m)
  (Row(rowMod2, Arrangement.Center, Alignment.CenterVertically, {
    // The paperclip icon is hidden while the state reports an error
    if (!(state.isError)) {
      Icon(SharedHolder.PapperclipOutlined24, null, Modifier.padding(end = Spacing.s),
          colors.secondary)
    }
    Text(text, color = textColor, textAlign = TextAlign.Center, style = TextStyles.mobileTextMediumNormal())
  }))
}
