/*
 * Binder interface between FuroNekoService and its screens. Stub runs on the service side and
 * unpacks each transaction code into a method call; Proxy runs on the caller's side and packs the
 * arguments. Every call parcel starts with the interface token, followed by the arguments in
 * order. A Parcelable argument or result is preceded by an int null flag, and each reply starts
 * with the exception header. In the same process, asInterface returns the service object itself,
 * so no parcel is used at all.
 */
package jp.pribevex.android.furoneko;

/**
 * Binder interface of FuroNekoService, through which the screens read the battery and settings,
 * change the settings and start the widget's animations.
 */
public interface IFuroNekoService extends android.os.IInterface 
{
    public abstract static class Stub extends android.os.Binder implements
            IFuroNekoService {
        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface, so
         * both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "jp.pribevex.android.furoneko.IFuroNekoService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object lets queryLocalInterface find it, which is how asInterface
            // detects a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IFuroNekoService interface,
         * generating a proxy if needed.
         */
        public static jp.pribevex.android.furoneko.IFuroNekoService asInterface(
                android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A local object means a direct call, so a ConfigInfo passed to updateConfig reaches
            // the service as the same instance rather than a parcelled copy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof jp.pribevex.android.furoneko.IFuroNekoService))) {
                return ((jp.pribevex.android.furoneko.IFuroNekoService) iin);
            }
            return new jp.pribevex.android.furoneko.IFuroNekoService.Stub.Proxy(obj);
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
            // The framework's descriptor query is answered with the interface name.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_addListener: {
                // Reads the token that obtainData wrote; enforceInterface throws SecurityException
                // if it does not match.
                data.enforceInterface(DESCRIPTOR);
                // A null binder gives a null listener, which is passed on as it is.
                this.addListener(jp.pribevex.android.furoneko.ICallbackListener.Stub
                        .asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_removeListener: {
                data.enforceInterface(DESCRIPTOR);
                this.removeListener(jp.pribevex.android.furoneko.ICallbackListener.Stub
                        .asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateConfig: {
                data.enforceInterface(DESCRIPTOR);
                jp.pribevex.android.furoneko.ConfigInfo _arg0;
                // The null flag written by writeParcelable decides whether a ConfigInfo follows.
                if ((0 != data.readInt())) {
                    _arg0 = jp.pribevex.android.furoneko.ConfigInfo.CREATOR
                            .createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.updateConfig(_arg0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_updateNotificationEnable: {
                data.enforceInterface(DESCRIPTOR);
                // The boolean travels as an int, and any nonzero value means true.
                this.updateNotificationEnable((0 != data.readInt()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_giveMilk: {
                data.enforceInterface(DESCRIPTOR);
                this.giveMilk(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_giveItem: {
                data.enforceInterface(DESCRIPTOR);
                this.giveItem(data.readInt());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getBatteryInfo: {
                data.enforceInterface(DESCRIPTOR);
                jp.pribevex.android.furoneko.BatteryInfo _result = this.getBatteryInfo();
                // The exception header must come before the result, because Proxy calls
                // readException before reading the flag and the value.
                reply.writeNoException();
                writeParcelable(reply, _result);
                return true;
            }
            case TRANSACTION_getConfigInfo: {
                data.enforceInterface(DESCRIPTOR);
                jp.pribevex.android.furoneko.ConfigInfo _result = this.getConfigInfo();
                reply.writeNoException();
                writeParcelable(reply, _result);
                return true;
            }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * A leading int marks null: 0 means null, 1 means the Parcelable follows.
         */
        private static void writeParcelable(android.os.Parcel parcel,
                android.os.Parcelable value) {
            if ((value != null)) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        private static class Proxy implements
                jp.pribevex.android.furoneko.IFuroNekoService {
            /**
             * Remote binder that all Proxy calls transact on.
             */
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

            /** A parcel that starts with the interface token. */
            private android.os.Parcel obtainData() {
                // The token has to come first, since each case in onTransact checks it before
                // reading any arguments.
                android.os.Parcel _data = android.os.Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * Transacts synchronously and returns the reply, which the caller recycles. The data
             * parcel is always recycled here, even when transact throws.
             */
            private android.os.Parcel transact(int code, android.os.Parcel _data)
                    throws android.os.RemoteException {
                // The reply belongs to the caller on success; on failure it is recycled here
                // before the exception is rethrown.
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    // readException rethrows an exception that the service side recorded in the
                    // reply header.
                    _reply.readException();
                } catch (android.os.RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
                return _reply;
            }

            @Override
            public void addListener(
                    jp.pribevex.android.furoneko.ICallbackListener listener)
                    throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                // A null listener is sent as a null binder.
                _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                // Void calls have no result to read, so the reply is recycled at once.
                transact(Stub.TRANSACTION_addListener, _data).recycle();
            }

            @Override
            public void removeListener(
                    jp.pribevex.android.furoneko.ICallbackListener listener)
                    throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                transact(Stub.TRANSACTION_removeListener, _data).recycle();
            }

            @Override
            public void updateConfig(
                    jp.pribevex.android.furoneko.ConfigInfo configInfo)
                    throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                writeParcelable(_data, configInfo);
                transact(Stub.TRANSACTION_updateConfig, _data).recycle();
            }

            @Override
            public void updateNotificationEnable(boolean isEnable)
                    throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                _data.writeInt(((isEnable) ? (1) : (0)));
                transact(Stub.TRANSACTION_updateNotificationEnable, _data).recycle();
            }

            @Override
            public void giveMilk(int status) throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                _data.writeInt(status);
                transact(Stub.TRANSACTION_giveMilk, _data).recycle();
            }

            @Override
            public void giveItem(int status) throws android.os.RemoteException {
                android.os.Parcel _data = obtainData();
                _data.writeInt(status);
                transact(Stub.TRANSACTION_giveItem, _data).recycle();
            }

            @Override
            public jp.pribevex.android.furoneko.BatteryInfo getBatteryInfo()
                    throws android.os.RemoteException {
                // The data parcel made inline is recycled inside transact; this method recycles
                // only the reply.
                android.os.Parcel _reply = transact(Stub.TRANSACTION_getBatteryInfo, obtainData());
                try {
                    // Reads the null flag, then the BatteryInfo only when the flag is nonzero.
                    return (0 != _reply.readInt()) ? jp.pribevex.android.furoneko.BatteryInfo.CREATOR
                            .createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public jp.pribevex.android.furoneko.ConfigInfo getConfigInfo()
                    throws android.os.RemoteException {
                android.os.Parcel _reply = transact(Stub.TRANSACTION_getConfigInfo, obtainData());
                try {
                    return (0 != _reply.readInt()) ? jp.pribevex.android.furoneko.ConfigInfo.CREATOR
                            .createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                }
            }
        }

        /**
         * The transaction codes. Both sides must agree on them.
         */
        static final int TRANSACTION_addListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_removeListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_updateConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updateNotificationEnable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_giveMilk = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_giveItem = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getBatteryInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getConfigInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    }

    public abstract void addListener(
            jp.pribevex.android.furoneko.ICallbackListener listener)
            throws android.os.RemoteException;

    public abstract void removeListener(
            jp.pribevex.android.furoneko.ICallbackListener listener)
            throws android.os.RemoteException;

    public abstract void updateConfig(
            jp.pribevex.android.furoneko.ConfigInfo configInfo)
            throws android.os.RemoteException;

    public abstract void updateNotificationEnable(boolean isEnable)
            throws android.os.RemoteException;

    /**
     * ConfigActivity passes a milk bottle's tag here, MILK_FULL or MILK_EMPTY.
     */
    public abstract void giveMilk(int status) throws android.os.RemoteException;

    /**
     * ConfigActivity passes the item's tag here, parsed as an int.
     */
    public abstract void giveItem(int status) throws android.os.RemoteException;

    public abstract jp.pribevex.android.furoneko.BatteryInfo getBatteryInfo()
            throws android.os.RemoteException;

    public abstract jp.pribevex.android.furoneko.ConfigInfo getConfigInfo()
            throws android.os.RemoteException;
}
