// Stand-in for the Galvenor marketing SDK's configuration model (the SDK is not served): the
// settings the app stores for it. No member of it is called.
package cloud.galvenor.mobile_sdk.models

class Configuration
