/*
 * Static setters that write a Gson instance and a BookingCheckingFlow.Factory directly into an
 * OrderCheckingWorker's fields, so the worker receives both from outside.
 */
package ru.zenvinex.checking;

import com.google.gson.Gson;

public final class OrderCheckingWorkerInjector {
    public static void setGson(final OrderCheckingWorker worker, final Gson gson) {
        worker.gson = gson;
    }

    public static void setListener(final OrderCheckingWorker worker, final BookingCheckingFlow.Factory listener) {
        worker.orderCheckingWorkExecutorFactory = listener;
    }
}
