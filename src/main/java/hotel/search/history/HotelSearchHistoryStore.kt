package hotel.search.history

import app.localization2.LocalizationSettingProvider
import app.locale2.Language
import app.search.history2.SearchHistoryRepository
import app.search.suggest.SuggestRepository
import app.transport.codes.LocationCode
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem
import ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase
import ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity.Companion.toEntity
import ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity.Companion.withNames
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Observable

class HotelSearchHistoryStore(
  geoSuggests: SuggestRepository,
  dataBase: SearchHistoryDatabase,
  getLocalizationStateUseCase: LocalizationSettingProvider
) : SearchHistoryRepository {
  private val geoSuggestService: SuggestRepository = geoSuggests

  private val database: SearchHistoryDatabase = dataBase

  private val localizationStateUseCase: LocalizationSettingProvider = getLocalizationStateUseCase

  /** Gets currently selected localization. */
  private fun loadLocalizationConfig(): Language {
    return localizationStateUseCase().language
  }

  /** Runs [doRun] asynchronously; errors are ignored. */
  private fun runWithFallback(doRun: () -> Unit): Completable {
    return Completable.fromCallable({ doRun() })
      .subscribeOn(Schedulers.io())
      .onErrorResumeNext(EmptyOnError)
  }

  /**
   * Gets recent search history. Only city codes are stored, so the city names are
   * requested from the geo suggests by these codes.
   */
  override fun getRecentHistory(limit: Int): Observable<List<HotelsSearchHistoryItem>> {
      return database.searchHistoryDao()
        .getHotelsHistory()
        .flatMap { items ->
          val historyItems = items.take(limit)

          // Names are looked up only for the kept items, so the lookup stays within the limit.
          return@flatMap geoSuggestService.getLocationsByCodes(
              historyItems.map { item -> LocationCode.of(item.cityCode) }
            )
            .onErrorReturnItem(emptyList())
            .map { places ->
              return@map historyItems.map { item ->
                item.withNames(
                  loadLocalizationConfig().localeTag,
                  places
                )
              }
            }.toObservable()
        }
  }

  /** Saves a search history item, keeping the latest ones. */
  override fun saveItem(item: HotelsSearchHistoryItem): Completable {
    // Any failure of the save is swallowed here, so callers cannot tell whether the item was
    // saved.
    return runWithFallback {
      database.searchHistoryDao()
        .replaceHotelItem(
          item.toEntity()
        )
    }
  }
}
