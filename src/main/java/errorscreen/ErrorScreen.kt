/*
 * Draws the failed-order screen from an ErrorScreenState and turns each button press into an
 * ErrorScreenEvent for the listener. The state's resource ids give every text except the
 * all-orders label, which is fixed.
 */
package errorscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.zenvinex.R
import errorscreenmodel.ErrorScreenEvent
import errorscreenmodel.ErrorScreenState

/** A failed order: title, description and the buttons to find the documents, write to support or go to all orders. */
@Composable
fun ErrorScreen(state: ErrorScreenState, listener: (ErrorScreenEvent) -> Unit) {
    // The documents and support buttons share this flag. It is false while loading or when the
    // state disables them; for example, isEnabled=true with isLoading=true gives false.
    val enabled = state.isEnabled && !state.isLoading
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(state.titleResId), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(state.descriptionResId))
        // The spinner appears between the texts and the buttons only while loading.
        if (state.isLoading) CircularProgressIndicator()
        Button({ listener(ErrorScreenEvent.FindDocumentsClicked) }, Modifier.fillMaxWidth(), enabled) {
            Text(stringResource(state.documentsButtonResId))
        }
        OutlinedButton({ listener(ErrorScreenEvent.WriteToSupportClicked) }, Modifier.fillMaxWidth(), enabled) {
            Text(stringResource(state.supportButtonResId))
        }
        // This button takes no enabled flag, so it stays usable during loading.
        TextButton({ listener(ErrorScreenEvent.AllOrdersClicked) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.error_all_orders))
        }
    }
}
