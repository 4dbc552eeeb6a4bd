/*
 * Contract for reading, changing and observing the app's current theme.
 */
package api.contract

import ru.zenvinex.core.main.model.AppTheme
import io.reactivex.Observable

interface AppThemeStore {

    fun getTheme(): AppTheme

    fun setTheme(appTheme: AppTheme)

    fun getThemeObservable(): Observable<AppTheme>
}
