// Stands for the Facebook SDK's app events (com.facebook.appevents): o_2 = AppEventsLogger.
package ib

typealias o_2 = com.facebook.appevents.AppEventsLogger
