/*
 * Records one field changing from one string to another, with optional criticality.
 */
package ru.zenvinex.api.account.model

public class Update(
    public val field: String,
    public val from: String,
    public val to: String,
    public val criticality: String?
)
