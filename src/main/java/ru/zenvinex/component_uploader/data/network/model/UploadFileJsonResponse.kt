/*
 * Upload response whose token comes from the parsed JSON body.
 */
package ru.zenvinex.component_uploader.data.network.model

import api.response.ApiResponse

class UploadFileJsonResponse(
    val token: String
) : ApiResponse()
