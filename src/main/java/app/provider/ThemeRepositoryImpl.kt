/*
 * Persists the chosen app theme by name in ThemeStorage and broadcasts changes. setTheme saves the
 * name and then pushes it to a PublishSubject. The exposed observable puts the current theme, read
 * at subscription time, in front of that subject.
 */
package app.provider

import api.contract.AppThemeStore
import app.core.PreferenceStore
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import ru.zenvinex.core.main.model.AppTheme

/**
 * [ThemeRepositoryImpl] имплементация хранилища состояния темы приложения
 *
 */
internal class ThemeRepositoryImpl(preferences: PreferenceStore) : AppThemeStore {

    private val themeStorage = ThemeStorage(preferences)

    private val themeSubject = PublishSubject.create<AppTheme>()

    // Каждый подписчик сначала получает текущую тему.
    private val themeObservable = themeSubject
        .startWith(
            ObservableSource<AppTheme> {
                // Runs once per subscriber when it subscribes, so it reads the theme stored at
                // that moment.
                it.onNext(getTheme())
                it.onComplete()
            }
        )

    /**
     * A null name gives LIGHT, and a name with no matching AppTheme constant makes valueOf throw
     * IllegalArgumentException.
     */
    override fun getTheme(): AppTheme = themeStorage.appTheme?.let { AppTheme.valueOf(it) } ?: AppTheme.LIGHT

    override fun getThemeObservable(): Observable<AppTheme> = themeObservable

    override fun setTheme(value: AppTheme) {
        themeStorage.appTheme = value.name
        themeSubject.onNext(value)
    }
}
