package mappingimpl

import app.account.api2.SearchDataSource
import mapping.ApiMapper
import responsemapping.ApiResponseMapper

/** ApiMapper over the search service and its response mapper. */
class ApiMapperImpl(val api: SearchDataSource, val mapper: ApiResponseMapper) : ApiMapper
