// Stand-in for the Galvenor marketing SDK's error model (the SDK is not served): the failure its
// operation callbacks report.
package cloud.galvenor.mobile_sdk.models

class GalvenorError(val message: String)
