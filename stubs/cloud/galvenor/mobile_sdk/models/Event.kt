// Stand-in for the Galvenor marketing SDK's event model (the SDK is not served): an event the app
// queues for it. No member of it is called.
package cloud.galvenor.mobile_sdk.models

class Event
