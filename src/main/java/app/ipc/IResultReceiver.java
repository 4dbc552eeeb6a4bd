/*
 * Defines a Binder interface with one call, onResult, which carries an int code and an optional
 * Bundle between processes. Stub is the receiving side: it registers itself under DESCRIPTOR and
 * turns incoming transaction code 1 into onResult. asInterface returns the local Stub when the
 * binder is in this process, and otherwise a Proxy that packs the call into a Parcel. The Proxy's
 * write order must match the Stub's read order.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Both sides must use this same descriptor string, which is built by replacing every '$' with
     * '.'.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // parceling.
            final IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IResultReceiver) {
                return (IResultReceiver) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            final String descriptor = DESCRIPTOR;
            // Every code from 1 to 16777215 must carry the interface token, or enforceInterface
            // rejects the call.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // This code is answered with the descriptor string alone, without calling onResult.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            if (code == 1) {
                final int resultCode = data.readInt();
                final Bundle resultData = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                onResult(resultCode, resultData);
                return true;
            }
            // Codes other than these fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(final IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(final int resultCode, final Bundle resultData) throws RemoteException {
                // Written in the order onTransact reads it: token, code, then a flag and the bundle.
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    data.writeInt(resultData != null ? 1 : 0);
                    if (resultData != null) {
                        resultData.writeToParcel(data, 0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why no reply parcel is passed.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    class ParcelUtils {

        /**
         * A zero flag yields null, matching the 0 that Proxy writes for a null bundle.
         */
        private static <T> T readParcelable(final Parcel parcel, final Parcelable.Creator<T> creator) {
            final int hasParcelable = parcel.readInt();
            if (hasParcelable != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }
    }
}
