/*
 * Function type that builds the configs request from a versions response, carrying each name and
 * version.
 */
package ru.zenvinex.api_impl.config.mappers

import ru.zenvinex.api_impl.config.model.getconfigs.request.GetConfigsRequest
import ru.zenvinex.api_impl.config.model.getversions.response.GetConfigVersionsResponse

interface ConfigResponseToRequestMapper : (GetConfigVersionsResponse) -> GetConfigsRequest
