/*
 * Account request variant that also carries an authorization token string.
 */
package ru.zenvinex.api.remote.models

import ru.zenvinex.api.account.model.BaseAccountRequest

class BaseRequestWithAuth(val authToken: String) : BaseAccountRequest()
