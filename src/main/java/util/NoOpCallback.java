/*
 * A single shared Callback instance that adds no members of its own.
 */
package util;

import callback.Callback;

public final class NoOpCallback implements Callback {
   public static final NoOpCallback INSTANCE = new NoOpCallback();
}
