/*
 * Service-side Binder that registers itself as the local interface for its descriptor. Codes up to
 * 0xFFFFFF must carry the matching interface token; higher codes go to Binder's default handling
 * first. Whatever remains is passed to h0, which throws NullPointerException here.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    public zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean h0(int code, Parcel data, Parcel reply) {
        throw null;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // enforceInterface throws SecurityException when the parcel's token does not match the
        // descriptor.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return h0(code, data, reply);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
