package app.transform;

import android.content.Context;

import d1.l_2;

import f1.x_2;

import java.security.MessageDigest;

/**
 * Transformation that leaves the resource untouched.
 */
public final class IdentityTransform implements l_2 {

    /**
     * Has no state, so this one shared instance can serve every caller.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    /**
     * Returns the input resource unchanged.
     */
    @Override
    public x_2 b(Context context, x_2 inputResource, int outWidth, int outHeight) {
        // No copy is made; the caller gets back the very same resource object.
        return inputResource;
    }

    /**
     * Adds nothing to the digest.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }
}
