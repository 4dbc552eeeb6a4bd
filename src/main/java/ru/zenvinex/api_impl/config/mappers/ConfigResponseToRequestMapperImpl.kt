/*
 * Copies each versions entry into a ConfigJsonRequest with the same name and version, and passes
 * its timestamp as beforeTimestamp.
 */
package ru.zenvinex.api_impl.config.mappers

import ru.zenvinex.api_impl.config.model.getconfigs.request.ConfigJsonRequest
import ru.zenvinex.api_impl.config.model.getconfigs.request.GetConfigsRequest
import ru.zenvinex.api_impl.config.model.getversions.response.GetConfigVersionsResponse

internal class ConfigResponseToRequestMapperImpl : ConfigResponseToRequestMapper {
    override fun invoke(response: GetConfigVersionsResponse): GetConfigsRequest {
        return GetConfigsRequest(
            configs = response.configs?.map { config ->
                ConfigJsonRequest(
                    name = config.name,
                    version = config.version,
                    beforeTimestamp = config.timestamp
                )
            }
        )
    }
}
