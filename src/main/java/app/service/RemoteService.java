package app.service;

import android.os.IInterface;

import wrapper.WrappedObject;

/**
 * Binder interface exposing a session object and an int version.
 */
public interface RemoteService extends IInterface {
   WrappedObject getSession();

   int getVersion();
}
