/*
 * Binder interface that exposes a session as an IObjectWrapper and reports an integer version.
 */
package app.service;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RemoteService extends IInterface {
   IObjectWrapper getSession();

   int getVersion();
}
