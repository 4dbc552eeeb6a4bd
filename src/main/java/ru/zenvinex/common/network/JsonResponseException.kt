/*
 * Unchecked exception that carries a parsed ResponseError to the catching code.
 */
package ru.zenvinex.common.network

class JsonResponseException(val responseError: ResponseTypes.ResponseError) : RuntimeException()
