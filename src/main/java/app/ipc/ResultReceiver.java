/*
 * Wraps a callback that another process can trigger through IResultReceiver, and can itself be
 * sent inside a Parcel. writeToParcel creates a ReceiverStub on first use and writes its binder.
 * The Parcel constructor reads that binder back through asInterface. An incoming onResult runs
 * onReceiveResult on the handler's thread when a handler is set, and otherwise directly on the
 * calling thread.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    final Handler handler;
    IResultReceiver receiver;
    final boolean isLocal;

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The lock stops two concurrent writes from creating two stubs, so every parcel of one
        // object carries the same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ReceiverStub();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    class ReceiveResultRunnable implements Runnable {

        final Bundle resultData;
        final int resultCode;

        ReceiveResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    class ReceiverStub extends IResultReceiver.Stub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ReceiveResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {

    }

    /**
     * An object rebuilt from a parcel has no handler. Its receiver is the local stub when both
     * ends share a process, and otherwise a proxy to the sender's binder.
     */
    ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
