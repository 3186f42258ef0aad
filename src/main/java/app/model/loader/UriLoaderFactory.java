/*
 * Builds resource-id loaders whose real work is done by whatever the registry returns for the Uri
 * request, looked up again on every build call. The Resources given here let ResourceLoader turn
 * an id into a Uri first.
 */
package app.model.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import java.io.InputStream;

/** Builds resource loaders on top of the Uri loader for asset file descriptors (type 0) or streams. */
public final class UriLoaderFactory implements ModelLoaderFactory {
    public final int type;
    public final Resources resources;

    public UriLoaderFactory(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @NonNull
    @Override
    public final ModelLoader build(
            @NonNull MultiModelLoaderFactory registry) {
        switch (type) {
            case 0:
                return new ResourceLoader(resources, registry.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new ResourceLoader(resources, registry.build(Uri.class, InputStream.class));
        }
    }

    @Override
    public void teardown() {
    }
}
