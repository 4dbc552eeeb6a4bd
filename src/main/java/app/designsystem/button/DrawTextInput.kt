package app.designsystem.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A text field that shows placeHolder while it is empty, and startIcon (a drawable id) before the text. */
@Composable
fun DrawTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeHolder: String = "",
    singleLine: Boolean = false,
    startIcon: Int? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(placeHolder) },
        singleLine = singleLine,
        leadingIcon = startIcon?.let { { Icon(painterResource(it), contentDescription = null) } },
    )
}
