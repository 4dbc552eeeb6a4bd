package geolocation

import we.b_2

/**
 * Takes whether location permissions are granted; CountryDetector implements it.
 */
interface GeoPermissionHandler : (Boolean) -> b_2
