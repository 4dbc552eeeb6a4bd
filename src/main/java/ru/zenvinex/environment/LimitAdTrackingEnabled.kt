/*
 * Another message-less IllegalStateException subtype, recognised only by its class when caught.
 */
package ru.zenvinex.environment

class LimitAdTrackingEnabled :  IllegalStateException()
