/*
 * Hosts a WebView that loads the page at renderPage and draws a seat map by passing a JSON payload
 * to the page's JavaScript draw function. Page-load callbacks move a state store through loading,
 * ready and error states. While the view is attached, each state emits a ready or error event, and
 * in the ready state the latest payload is drawn. prepareAndDraw runs a setup block that fills the
 * aircraft, passenger and legend fields, then builds the payload from them. Seat taps return
 * through a JS bridge named MapActionHandler and are emitted as events on the main thread.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.android.resources.AssetJsonReader
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaCalreNiaViewBinding
import ru.zenvinex.core.main.utils.StateStore
import ru.zenvinex.core.main.utils.cast
import app.convert.AircraftConverter
import seatselection2.QuanoLor.LegendItem
import app.seatmap.cellAdapterFactory
import app.seatmap.SeatMap
import app.booking.seatmap.AircraftV2
import app.booking.seatmap.Passenger2
import seatmap.SeatNumber
import app.ext2.LocaleHelper
import app.ext2.NightModeUtils
import t20.layoutInflater
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

@SuppressLint("SetJavaScriptEnabled")
internal class CalreNiaWebView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

   /**
    * Inputs filled by the setters and read only by prepareAndDraw; they stay null until set.
    */
   private var aircraft: AircraftV2? = null
   private var zalnoTro: ZalnoTro? = null
   private var legend: List<LegendItem>? = null

   /**
    * Serializes the payload and is also handed to the JS bridge, so both directions share the same
    * adapters.
    */
   private val gson = GsonBuilder()
      .registerTypeAdapterFactory(cellAdapterFactory)
      .registerTypeHierarchyAdapter(Passenger2::class.java, PassengerSerializer())
      .create()

   /**
    * Setting this reloads the WebView at once; the default loads a blank page.
    */
   var renderPage: String = "about:blank"
      set(value) {
         field = value
         loadPage()
      }

   private val binding = CyroviaCalreNiaViewBinding.inflate(
      context.layoutInflater,
      this
   )

   private val disposables = CompositeDisposable()
   /**
    * The subject keeps the latest payload, so a payload built before the page is ready is still
    * drawn when the ready state arrives, and again after each reload that reaches ready.
    */
   private val jsonSubject = BehaviorSubject.create<JsonObject>()

   /**
    * A PublishSubject, so events emitted before anyone subscribes are lost.
    */
   private val eventSubject = PublishSubject.create<CalreNiaEvent>()

   val events: Observable<CalreNiaEvent> = eventSubject.observeOn(AndroidSchedulers.mainThread())

   private val stateStore = StateStore.Factory.create<DaySelectionState>()

   init {
      with(binding.webView) {
         settings.javaScriptEnabled = true
         settings.builtInZoomControls = true
         settings.displayZoomControls = false
         webViewClient = PageClient()
         addJavascriptInterface(
            CalreNiaJsBridge(
               gson = gson,
               onSeatPicked = { seat -> this@CalreNiaWebView.onSeatPicked(seat) },
               onError = { error -> this@CalreNiaWebView.setErrorState(error) }
            ),
            "MapActionHandler"
         )
      }
   }

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      // The subscription is recreated on every attach. Any state other than ready switches away
      // from the payload stream, so nothing is drawn while loading or in error.
      stateStore.state
         .doOnNext {
            when (it) {
               is DaySelectionState.ErrorState -> emit(ErrorEvent(it.message))
               DaySelectionState.ReadyState -> emit(ReadyEvent)
               else -> null
            }
         }
         .switchMap {
            when (it) {
               is DaySelectionState.ReadyState -> jsonSubject
               else -> Observable.empty<JsonObject>()
            }
         }
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(::runDraw)
         .track()
   }

   override fun onDetachedFromWindow() {
      // clear() disposes the subscriptions but keeps the container usable, so a later attach can
      // subscribe again.
      disposables.clear()
      super.onDetachedFromWindow()
   }

   fun loadPage() {
      binding.webView.loadUrl(renderPage)
   }

   /**
    * If aircraft or passengers are unset after prepare runs, the method returns and nothing is
    * drawn; a missing legend becomes an empty array.
    */
   fun prepareAndDraw(prepare: CalreNiaWebView.() -> Unit) {
      prepare()
      val familyMap = aircraft
         ?.let { AircraftConverter(it).convert() }
         ?: return

      val passengerInfo = zalnoTro ?: return
      val legendCells = legend?.map { it.type.name }
         ?: emptyList()

      val familyMapElement = gson.toJsonTree(familyMap, SeatMap::class.java)

      val json = familyMapElement.cast<JsonObject>()

      val activePassengerElement = gson.toJsonTree(passengerInfo.activePassenger)

      // Builds a map from seat label to passenger and drops passengers with no seat; if two
      // passengers share a label, toMap keeps the later one.
      val selectedSeats = passengerInfo.passengers
         .asSequence()
         .mapNotNull { (passenger, seatNumber) -> seatNumber?.let { it.label to passenger } }
         .toMap()

      val selectedSeatsElement = gson.toJsonTree(selectedSeats)

      val legendElement = gson.toJsonTree(legendCells)

      val colorSchemeFileName = if (NightModeUtils.isLightMode(context)) {
         "airplane_seat_color_scheme_light.json"
      } else {
         "airplane_seat_color_scheme_dark.json"
      }

      val colorSchemeFile = AssetJsonReader(context).readAsset(colorSchemeFileName)
      val colorSchemeElement = JsonParser.parseString(colorSchemeFile).asJsonArray

      val theme = if (NightModeUtils.isLightMode(context)) "light" else "dark"

      val locale = LocaleHelper.getLocale().language

      // These keys are added to the converted seat-map object and replace any member with the same
      // name.
      json.add("selected_seats", selectedSeatsElement)
      json.add("active_passenger", activePassengerElement)
      json.add("legend", legendElement)
      json.add("colorScheme", colorSchemeElement)
      json.addProperty("theme", theme)
      json.addProperty("locale", locale)

      jsonSubject.onNext(json)
   }

   fun setAircraft(aircraft: AircraftV2) {
      this.aircraft = aircraft
   }

   fun setLegend(legend: List<LegendItem>) {
      this.legend = legend
   }

   fun setPassengers(passengers: Map<Passenger2, SeatNumber>, activePassenger: Passenger2) {
      zalnoTro = ZalnoTro(passengers, activePassenger)
   }

   private fun runDraw(json: JsonObject) {
      binding.webView.evaluateJavascript(
         "javascript:draw(${gson.toJson(json.toString())})",
         ::onDrawResult
      )
   }

   /**
    * The callback gets the JSON-encoded result. Only the literal true counts as success; for
    * example, "null" from a missing draw function leads to the error state.
    */
   private fun onDrawResult(result: String) {
      when (result) {
         "true" -> Unit
         else -> setErrorState("Probably, JS was not loaded")
      }
   }

   private fun onSeatPicked(seat: Seat) {
      emit(SeatPickedEvent(SeatNumber(seat.row, seat.position)))
   }

   private fun setErrorState(message: String) {
      // The new state reaches listeners through the attached subscription as an ErrorEvent.
      stateStore.set { DaySelectionState.ErrorState(message) }.track()
   }

   inner class PageClient : WebViewClient() {

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
         // Each page start resets to loading, which stops drawing until the page finishes.
         stateStore.set { DaySelectionState.LoadingState }.track()
      }

      override fun onPageFinished(webView: WebView, url: String) {
         // An error recorded during this load is kept, so a failed load that still finishes is not
         // reported as ready.
         stateStore
            .update {
               when (it) {
                  is DaySelectionState.ErrorState -> it
                  else -> DaySelectionState.ReadyState
               }
            }
            .track()
      }

      override fun onReceivedError(
         view: WebView,
         request: WebResourceRequest,
         error: WebResourceError
      ) {
         // Errors for subresources are ignored; only the main document's failure changes the
         // state.
         if (request.isForMainFrame) {
            setErrorState("error url: ${request.url}; ${error.errorCode}:${error.description}")
         }

         super.onReceivedError(view, request, error)
      }

      override fun onReceivedHttpError(
         view: WebView,
         request: WebResourceRequest,
         error: WebResourceResponse
      ) {
         if (request.isForMainFrame) {
            setErrorState("http error url: ${request.url}; ${error.statusCode}:${error.reasonPhrase}")
         }

         super.onReceivedHttpError(view, request, error)
      }

      override fun onReceivedSslError(
         view: WebView,
         handler: SslErrorHandler,
         error: SslError
      ) {
         // Turns the error code into a readable name for the error message.
         val primaryError = when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> "SSL_NOTYETVALID"
            SslError.SSL_EXPIRED -> "SSL_EXPIRED"
            SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
            SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
            SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
            SslError.SSL_INVALID -> "SSL_INVALID"
            else -> "Unknown SSL Error"
         }

         setErrorState(primaryError)

         super.onReceivedSslError(view, handler, error)
      }
   }

   private fun Disposable.track() {
      disposables += this
   }

   /**
    * Starts the state-store update and tracks it, so detaching cancels any update still pending.
    */
   private fun Completable.track() {
      subscribe().track()
   }

   private fun emit(event: CalreNiaEvent) {
      eventSubject.onNext(event)
   }


   /**
    * Events that the view publishes through events.
    */
   sealed interface CalreNiaEvent

   class SeatPickedEvent(val seatNumber: SeatNumber) : CalreNiaEvent

   object ReadyEvent : CalreNiaEvent

   class ErrorEvent(val error: String) : CalreNiaEvent
}
