/*
 * Reuses the book-and-issue response shape unchanged, adding only a public clone.
 */
package ru.zenvinex.mainflow.data.network.model.checking

import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse

class CheckingJsonResponse : BookAndIssueJsonResponse() {

    /**
     * Widens clone to public so callers can copy it; it returns whatever the parent clone gives,
     * typed Any.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

}
