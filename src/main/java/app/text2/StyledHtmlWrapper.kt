/*
 * Wraps a fragment in an HTML page with inline CSS: links get a fixed colour and no underline,
 * font tags get normal weight, and the body gets black text with zero margin and padding.
 */
package app.text2

class StyledHtmlWrapper : StringTransformer {

    /**
     * A null input yields an empty string rather than an empty page.
     */
    override fun transform(input: String?): String =
            input?.run {
                """<html>
                    <head>
                        <style type="text/css">
                            a {
                                color: #3ca9f6;
                                text-decoration: none;
                            }
                            font {
                                font-weight: normal;
                            }
                         </style>
                    </head>
                    <body style="color:#000000; padding: 0px; margin: 0px; font-weight: normal;">
                        $this
                    </body>
                </html>"""
            } ?: ""
}
