package app.booking11

import android.app.Application
import com.google.firebase.FirebaseApp

fun initFirebase(application: Application) {
    FirebaseApp.initializeApp(application)
}
