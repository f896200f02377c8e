/*
 * Client-side proxy for a remote Binder interface. b obtains a Parcel that starts with the
 * interface token; the caller writes arguments and passes it to D. D sends a synchronous
 * transaction, rethrows any exception from the reply, and recycles both parcels, so the caller
 * must not reuse its parcel and gets no return data.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zaa implements IInterface {
    public final IBinder a;

    public final String b;

    public final void D(Parcel parcel, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.a.transact(code, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // rethrow lets a checked RemoteException pass out of D without declaring it.
            throw rethrow(th);
        }
    }

    public final Parcel b() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.b);
        return parcelObtain;
    }

    public zaa(IBinder remote, String descriptor) {
        this.a = remote;
        this.b = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.a;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
