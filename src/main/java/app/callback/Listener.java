/*
 * Callback contract that receives a Glide request target as its only argument.
 */
package app.callback;

import com.bumptech.glide.request.target.Target;

public interface Listener {

    void accept(Target target);
}
