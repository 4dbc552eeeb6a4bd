/*
 * Extends the prebooking response with a raw byte array that holds PDF content, filled in through
 * setPdfRaw.
 */
package ru.zenvinex.booking.model.pdf;

import ru.zenvinex.booking.model.prebooking.PrebookingResponse;

public class PdfResponse extends PrebookingResponse {

    /**
     * This field is not mapped to a JSON key, so it stays null until setPdfRaw stores the bytes.
     */
    private byte[] pdfRaw;

    public PdfResponse() {
    }

    public void setPdfRaw(byte[] pdfRaw) {
        this.pdfRaw = pdfRaw;
    }

    public byte[] getPdfRaw() {
        return pdfRaw;
    }
}
