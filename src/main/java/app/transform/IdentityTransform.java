package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Transformation that leaves the resource untouched.
 */
public final class IdentityTransform implements Transformation {

    /**
     * Has no state, so this one shared instance can serve every caller.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    /**
     * Returns the input resource unchanged.
     */
    @Override
    public Resource transform(Context context, Resource inputResource, int outWidth, int outHeight) {
        // No copy is made; the caller gets back the very same resource object.
        return inputResource;
    }

    /**
     * Adds nothing to the digest.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
