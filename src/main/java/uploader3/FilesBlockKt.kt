/*
 * Lists upload files in a bordered, rounded column, each file followed by a divider. When there
 * are more than three files, it adds a tappable label that toggles a remembered flag. The flag
 * decides whether only the first three files or the whole list is drawn, and which label text
 * appears. Delete and file clicks pass straight through to each item.
 */
package uploader3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.UiKit
import app.theme.Spacing
import app.theme.TextStyles
import app.upload.UploadFile
import app.upload.ui.UploaderPlurals
import app.upload.ui.UploaderStrings

@Composable
public fun FilesBlock(
  files: List<UploadFile>,
  onDeleteClick: Function1<UploadFile, Unit>,
  modifier: Modifier = Modifier,
  onFileClick: Function1<UploadFile, Unit>? = null,
) {
  // True while only the first three files are drawn
  val isExpanded: MutableState<Boolean> = remember({
    mutableStateOf(files.size > 3)
  })
  val colors = UiKit.colors
  val modifier_: Modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(Spacing.radiusMedium)).border(1.dp,
      colors.border, RoundedCornerShape(Spacing.radiusMedium))
  val text: String = if (isExpanded.value) {
    stringResource(UploaderStrings.showAll)
  } else {
    // When the full list is shown, the label counts the files past the third. For example, 5 files
    // gives 2, which is used both to pick the plural form and as its format argument.
    pluralStringResource(UploaderPlurals.hiddenFiles, files.size - 3, files.size - 3)
  }
  (Column(modifier_, Arrangement.Center, Alignment.CenterHorizontally, {
    val filesToDraw: List<UploadFile> = (if (isExpanded.value) {
      // take(3) returns the whole list when it has three or fewer items.
      files.take(3)
    } else {
      files
    })
    val filesToHide: List<UploadFile> = (if (isExpanded.value) {
      files.slice(3 until files.size)
    } else {
      emptyList()
    })
    for (file: UploadFile in filesToDraw) {
      (UploadingFileBlock(file, onDeleteClick, onFileClick))
    }
    if (!(isExpanded.value)) {
      for (file: UploadFile in filesToHide) {
        (UploadingFileBlock(file, onDeleteClick, onFileClick))
      }
    }
    // The toggle row exists only with more than three files. Each tap flips the flag, and the
    // recomposition redraws both the list and the label.
    if (files.size > 3) {
      val rowMod: Modifier = Modifier.height(Spacing.space48).clickable(onClick = {
        isExpanded.value = !(isExpanded.value)
      })
      (Row(rowMod, Arrangement.Start, Alignment.CenterVertically, {
        Text(text, color = colors.accent, style = TextStyles.componentsMobileButtonSmallDefault())
      }))
    }
  }))
}

@Composable
private fun UploadingFileBlock(
  file: UploadFile,
  onDeleteClick: Function1<UploadFile, Unit>,
  onFileClick: Function1<UploadFile, Unit>?,
) {
  (UploaderFileItem(file, onDeleteClick, onFileClick))
  val colors = UiKit.colors
  (Divider(thickness = 1.dp, color = colors.border))
}
