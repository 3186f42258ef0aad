/*
 * Identifies the service a ConnectionRecord binds to by an action, a package and a client version,
 * all fixed by the one constructor. equals and hashCode use these three values, and the extra null
 * and FALSE entries in the hash are constants, so equal keys always hash alike. toString returns
 * the action.
 */
package app.service;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class ServiceKey {
   public final String startAction;
   public final String packageName;
   public final int clientVersion;

   static {
      // Builds a content Uri once at class load and discards the result.
      new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera").build();
   }

   public ServiceKey() {
      // These checks pass on every call because their arguments are non-empty literals.
      Preconditions.checkNotEmpty("com.google.android.gms.measurement.START");
      startAction = "com.google.android.gms.measurement.START";
      Preconditions.checkNotEmpty("com.google.android.gms");
      packageName = "com.google.android.gms";
      clientVersion = 4225;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ServiceKey)) {
         return false;
      } else {
         ServiceKey other = (ServiceKey)o;
         String otherStartAction = other.startAction;
         // Objects.equal(null, null) is always true, so only action, package and version decide
         // equality.
         return Objects.equal(this.startAction, otherStartAction) && Objects.equal(this.packageName, other.packageName) && Objects.equal(null, null) && this.clientVersion == other.clientVersion;
      }
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[5];
      Integer versionObj = clientVersion;
      Boolean falseValue = Boolean.FALSE;
      String pkg = this.packageName;
      values[0] = this.startAction;
      values[1] = pkg;
      values[2] = null;
      values[3] = versionObj;
      values[4] = falseValue;
      return Arrays.hashCode(values);
   }

   @Override
   public final String toString() {
      String action = this.startAction;
      if (action == null) {
         // Not reachable, because the constructor always sets startAction.
         Preconditions.checkNotNull(null);
         throw null;
      } else {
         return action;
      }
   }
}
