package debugpanelcore

import android.app.Application

/** A part the application sets up as it starts. */
interface Initializer {
    fun initialize(application: Application)
}
