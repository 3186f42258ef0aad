/*
 * Binder proxy typed as ServiceInterface; its constructor passes the binder, name and id straight
 * to its superclass.
 */
package app.service;

import android.os.IBinder;

public final class ServiceProxy extends com.google.android.gms.internal.measurement.x_2 implements ServiceInterface {
   public ServiceProxy(IBinder iBinder, String name, int id) {
      super(iBinder, name, id);
   }
}
