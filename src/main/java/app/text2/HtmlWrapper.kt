/*
 * Wraps a text fragment in a full HTML page that links a local stylesheet and a jQuery script and
 * pads the content by 16px.
 */
package app.text2

class HtmlWrapper : StringTransformer {

    /**
     * A null input gives an empty string; any other input is inserted into the page as is.
     */
    override fun transform(input: String?): String =
            input?.run {
                """<html>
                    <head>
                        <link href="kpblt.css" type="text/css" rel="stylesheet"/>
                        <script src="https://code.jquery.com/jquery-2.2.3.min.js" rel="stylesheet" type="text/javascript"></script>
                    </head>
                    <body>
                        <div style="padding: 16px">
                            $this
                        </div>
                    </body>
                </html>"""
            } ?: ""

}
