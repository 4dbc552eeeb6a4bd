/*
 * Account request whose only own field is the caller's auth token.
 */
package ru.zenvinex.api.account.model

public class CompleteOrdersCountRequest(
    public val authToken: String
) : BaseAccountRequest()
