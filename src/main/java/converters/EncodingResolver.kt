package converters

import app.transport.codes.LocationCode

class EncodingResolver {

    fun resolve(encoding: String): LocationCode.Encoding {
        // If parse returns null, !! throws NullPointerException instead of returning.
        return LocationCode.Encoding.parse(encoding)!!
    }
}
