// Stand-in for RxPermissions (not served by the registry; only the members this app calls). It shows
// no permission dialog: it reports whether the context already holds every permission asked for.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable

class RxPermissions(private val fragment: Fragment) {
    fun request(vararg permissions: String): Observable<Boolean> = Observable.fromCallable {
        permissions.all {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
