package app.callback;

import m3.Target;

public interface Listener {

    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    void accept(Target target);
}
