/*
 * Function type that turns a configs response into a flat string map.
 */
package ru.zenvinex.api_impl.config.mappers

import ru.zenvinex.api_impl.config.model.getconfigs.response.GetConfigsResponse

interface ConfigResponseToParamsMapMapper : (GetConfigsResponse) -> Map<String, String>
