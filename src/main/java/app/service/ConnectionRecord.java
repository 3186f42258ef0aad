/*
 * Tracks one binding to a service described by a ServiceKey and fans its connection callbacks out
 * to each ServiceConnection stored in listeners. bind sets state to 3, asks the owner's
 * ServiceBinder to bind, and arms a timeout message on the owner's handler. onServiceConnected and
 * onServiceDisconnected cancel that message, record the binder and component, forward the event,
 * and set state to 1 or 2. Both callbacks hold the owner's lock, while bind takes no lock itself.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import app.service.binding.ServiceBinder;

import java.util.Collection;
import java.util.HashMap;

public final class ConnectionRecord implements ServiceConnection {
   public final ConnectionOwner owner;
   public final ServiceKey key;
   public final HashMap listeners;
   /**
    * Holds 2 before binding, after a failed bind or after a disconnect; 3 while a bind is pending;
    * 1 once connected.
    */
   public int state;
   public boolean bound;
   public IBinder binder;
   public ComponentName componentName;

   public ConnectionRecord(ConnectionOwner owner, ServiceKey key) {
      this.owner = owner;
      this.key = key;
      this.listeners = new HashMap();
      this.state = 2;
   }

   public final void bind(String tag) {
      this.state = 3;
      ConnectionOwner owner = this.owner;
      ServiceBinder serviceBinder = owner.serviceBinder;
      Context context = owner.context;
      ServiceKey key = this.key;
      String startAction = key.startAction;
      Intent intent;
      if (startAction != null) {
         intent = (new Intent(startAction)).setPackage(key.packageName);
      } else {
         // Without a start action the intent carries no action, package or component.
         intent = (new Intent()).setComponent((ComponentName)null);
      }

      this.bound = serviceBinder.bindService(context, tag, intent, this, this.key.clientVersion);
      if (this.bound) {
         // Schedules the bind timeout message
         Message message = this.owner.handler.obtainMessage(1, this.key);
         this.owner.handler.sendMessageDelayed(message, this.owner.bindTimeoutMillis);
      } else {
         this.state = 2;

         try {
            ConnectionOwner connectionOwner = this.owner;
            // A failed bind still unbinds, as Android advises even when bindService returns false;
            // the IllegalArgumentException thrown when the connection was never registered is
            // ignored.
            connectionOwner.serviceBinder.unbindService(connectionOwner.context, this);
         } catch (IllegalArgumentException ignored) {
         }
      }

   }

   @Override
   public final void onServiceConnected(ComponentName componentName, IBinder binder) {
      synchronized(this.owner.lock) {
         this.owner.handler.removeMessages(1, this.key);
         this.binder = binder;
         this.componentName = componentName;

         for (ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
            connection.onServiceConnected(componentName, binder);
         }

         // state becomes 1 only after every listener has been called.
         this.state = 1;
      }
   }

   @Override
   public final void onServiceDisconnected(ComponentName componentName) {
      synchronized(this.owner.lock) {
         this.owner.handler.removeMessages(1, this.key);
         this.binder = null;
         this.componentName = componentName;

         for (ServiceConnection connection : (Collection<ServiceConnection>) this.listeners.values()) {
            connection.onServiceDisconnected(componentName);
         }

         this.state = 2;
      }
   }
}
