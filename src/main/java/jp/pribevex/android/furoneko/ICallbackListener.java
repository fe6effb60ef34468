/*
 * Defines the single updateBattery callback that the service uses to push battery readings to
 * clients over Binder. Stub is the receiving side: asInterface returns the object itself when the
 * binder lives in this process and otherwise wraps it in Proxy, while onTransact unpacks incoming
 * calls. Proxy writes the interface token, a presence flag and the BatteryInfo into a Parcel, and
 * Stub reads them back in that same order, so both sides must change together.
 */
package jp.pribevex.android.furoneko;

public interface ICallbackListener extends android.os.IInterface 
{
    public abstract static class Stub extends android.os.Binder implements
            ICallbackListener {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both ends must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "jp.pribevex.android.furoneko.ICallbackListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ICallbackListener interface,
         * generating a proxy if needed.
         */
        public static jp.pribevex.android.furoneko.ICallbackListener asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from this process is returned as is, so calls go straight to the object
            // without parceling.
            if (((iin != null) && (iin instanceof jp.pribevex.android.furoneko.ICallbackListener))) {
                return ((jp.pribevex.android.furoneko.ICallbackListener) iin);
            }
            return new jp.pribevex.android.furoneko.ICallbackListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_updateBattery: {
                data.enforceInterface(DESCRIPTOR);
                jp.pribevex.android.furoneko.BatteryInfo _arg0;
                // The leading int marks whether a BatteryInfo follows, mirroring Proxy, which
                // writes 1 before the object or 0 for null.
                if ((0 != data.readInt())) {
                    _arg0 = jp.pribevex.android.furoneko.BatteryInfo.CREATOR
                            .createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.updateBattery(_arg0);
                // Writing no exception lets the caller's readException return normally.
                reply.writeNoException();
                return true;
            }
            }
            // Codes other than the two handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements
                jp.pribevex.android.furoneko.ICallbackListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void updateBattery(
                    jp.pribevex.android.furoneko.BatteryInfo batteryInfo)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((batteryInfo != null)) {
                        _data.writeInt(1);
                        batteryInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a synchronous call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_updateBattery, _data,
                            _reply, 0);
                    // Rethrows on the caller's side any exception the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when the transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The method's code is the first user transaction code, which onTransact switches on.
         */
        static final int TRANSACTION_updateBattery = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public abstract void updateBattery(
            jp.pribevex.android.furoneko.BatteryInfo batteryInfo)
            throws android.os.RemoteException;
}
