/*
 * Turns one filled support form section into the request used to create a support ticket, picking
 * one of four builders by the section's type. Every builder copies the auth token, the booking
 * token's value, the language code and the country code into its request the same way. Each
 * builder then maps the section's entries, in order, into that request's data block, turning enum
 * choices into fixed strings. The mapper has no fields, so a single instance can serve any number
 * of calls.
 */
package support.ticket.mapping

import app.core.DateUtils
import app.upload.FileToken
import isocodes.CountryCode
import value.types.LanguageCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.support_form.data.network.model.AdditionalService
import ru.zenvinex.support_form.data.network.model.AdditionalServicesData
import ru.zenvinex.support_form.data.network.model.AdditionalServicesRequest
import ru.zenvinex.support_form.data.network.model.AdditionalTicketData
import ru.zenvinex.support_form.data.network.model.AdditionalTicketRequest
import ru.zenvinex.support_form.data.network.model.BaseCreateTicketRequest
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeData
import ru.zenvinex.support_form.data.network.model.PassengerInfoChangeRequest
import ru.zenvinex.support_form.data.network.model.PassengersData
import ru.zenvinex.support_form.data.network.model.PetData
import ru.zenvinex.support_form.data.network.model.PetTicketRequest
import ru.zenvinex.support_form.data.network.model.PetsTicketData
import booking.form.BaggageSection
import booking.form.CarryingType
import booking.form.CorrectionField
import booking.form.DocumentSection
import booking.form.PassengersSection
import booking.form.ServicesSection
import booking.form.VelveZo
import booking.form.TransferType

/**
 * Keeps no state; each result depends only on the arguments of that call.
 */
class TicketRequestMapper {

  /**
   * VelveZo must be sealed, since this `when` has no else branch. A new subtype won't compile
   * until it gets a branch here. orderParams holds booking token, language and country, in that
   * order.
   */
  fun createTicketRequest(
    authToken: String,
    orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
    form: VelveZo,
  ): BaseCreateTicketRequest<*> = when (form) {
    is BaggageSection -> buildPetRequest(authToken, orderParams, form)
    is DocumentSection -> buildAdditionalTicketRequest(authToken, orderParams, form)
    is PassengersSection -> buildPassengerInfoChangeRequest(authToken, orderParams, form)
    is ServicesSection -> buildAdditionalServicesRequest(authToken, orderParams, form)
  }

  /**
   * Builds one AdditionalService per entry of form.services, keeping their order; an empty list
   * gives an empty services list. The service type is sent as its zendeskId and the passenger as
   * the full name.
   */
  private fun buildAdditionalServicesRequest(
    authToken: String,
    orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
    form: ServicesSection,
  ) = AdditionalServicesRequest(
    authToken = authToken,
    bookingToken = orderParams.first.value,
    data = AdditionalServicesData(
      services = form.services.map {
        // When measurement is null, all four of height, length, width and weight are sent as null
        // together.
        AdditionalService(
          type = it.type.zendeskId,
          value = it.description,
          passenger = it.passenger.fullName,
          height = it.measurement?.height,
          length = it.measurement?.length,
          width = it.measurement?.width,
          weight = it.measurement?.weight,
        )
      },
    ),
    lang = orderParams.second.code,
    country = orderParams.third.getCode(),
  )

  /**
   * Each passenger entry becomes one correction item, while the files of all entries are pooled
   * into a single request-level list.
   */
  private fun buildPassengerInfoChangeRequest(
    authToken: String,
    orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
    form: PassengersSection,
  ): PassengerInfoChangeRequest {
    // This list is filled as a side effect of the map below, so it is only complete once data has
    // been built; the request is created after that.
    val attachmentTokens: MutableList<FileToken> = mutableListOf()
    val data = PassengersData(
      passengers = form.passengers.map {
        // Tokens are appended in entry order and duplicates are kept, e.g. entries with [a] and
        // [a, b] give [a, a, b].
        attachmentTokens.addAll(it.attachmentTokens)
        // There is no else branch, so a new CorrectionField constant fails to compile until it
        // gets a string here; FIO is sent as "name" and PASSPORT_NUMBER as "document".
        val correctionField = when (it.correctionField) {
          CorrectionField.BIRTHDATE -> "birthdate"
          CorrectionField.FIO -> "name"
          CorrectionField.PASSPORT_NUMBER -> "document"
        }
        PassengerInfoChangeData(
          type = correctionField,
          value = it.description,
          passenger = it.passenger.fullName,
        )
      },
    )
    // Attachments are sent once for the whole request, not per passenger, so which file belongs to
    // which entry is not kept.
    return PassengerInfoChangeRequest(
      authToken = authToken,
      bookingToken = orderParams.first.value,
      data = data,
      attachmentTokens = attachmentTokens.map { it.value },
      lang = orderParams.second.code,
      country = orderParams.third.getCode(),
    )
  }

  /**
   * Unlike the other builders, this one puts the description at request level, and its data block
   * holds only the birthdate.
   */
  private fun buildAdditionalTicketRequest(
    authToken: String,
    orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
    form: DocumentSection,
  ): AdditionalTicketRequest = AdditionalTicketRequest(
    authToken = authToken,
    bookingToken = orderParams.first.value,
    data = AdditionalTicketData(DateUtils.format(form.birthdate, "dd.MM.yyyy")),
    description = form.description,
    attachmentTokens = form.attachmentTokens.map { it.value },
    lang = orderParams.second.code,
    country = orderParams.third.getCode(),
  )

  /**
   * Builds one PetData per animal, keeping their order; the dimensions are read directly from each
   * animal and passed through unchanged.
   */
  private fun buildPetRequest(
    authToken: String,
    orderParams: Triple<BookingToken, LanguageCode, CountryCode>,
    form: BaggageSection,
  ) = PetTicketRequest(
    authToken = authToken,
    bookingToken = orderParams.first.value,
    data = PetsTicketData(
      pets = form.animals.map {
        PetData(
          passenger = it.passenger.fullName,
          value = it.description,
          boardType = when (it.transferType) {
            // There is no else branch, so a new TransferType constant fails to compile until it is
            // mapped here.
            TransferType.AIRCRAFT -> "on_board"
            TransferType.BAGGAGE -> "in_baggage"
          },
          carrierType = when (it.carryingType) {
            // The same holds for CarryingType: each constant needs its own lowercase string.
            CarryingType.SOFT -> "soft"
            CarryingType.HARD -> "hard"
          },
          height = it.height,
          length = it.length,
          width = it.width,
          weight = it.weight,
        )
      },
    ),
    lang = orderParams.second.code,
    country = orderParams.third.getCode(),
  )
}
