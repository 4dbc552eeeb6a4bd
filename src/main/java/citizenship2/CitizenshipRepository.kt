package citizenship2

import citizenship3.CitizenshipMapper
import country.CountryRepository
import net.selberex.HostConfig
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.suggests.data.network.model.CitizenshipRequest
import we.v_2

class CitizenshipRepository(
    private val api: CitizenshipApi,
    private val urlProvider: HostConfig
) : CountryRepository {

    override fun getCountries(bookingToken: String?): v_2<List<Country>> {
        val url = urlProvider.provideUrl(CitizenshipApi.BOOKING_GET_CITIZENSHIPS)
        // handleStatus runs before the mapper, so mapping applies to its result.
        return api.fetchCitizenships(url, CitizenshipRequest(bookingToken))
            .handleStatus()
            .map { CitizenshipMapper.toCountries(it) }
    }
}
