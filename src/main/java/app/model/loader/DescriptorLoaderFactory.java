/*
 * A Glide plug-in that both builds resource model loaders and transcodes decoded resources into
 * drawables using the given Resources. build picks the inner loader by type: 0 asks the registry
 * for a Uri-to-ParcelFileDescriptor loader, and any other value uses Glide's unit loader. Either
 * way the inner loader is wrapped in a ResourceLoader.
 */
package app.model.loader;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DescriptorLoaderFactory implements ModelLoaderFactory, ResourceTranscoder {

    public final int type;
    public final Resources  resources;

    public DescriptorLoaderFactory (Resources resources, int type){
        this.type = type;
        this.resources = resources;
    }

    @Nullable
    @Override
    public Resource transcode(@Nullable Resource toTranscode, @NonNull Options options) {
        // A null input returns null instead of a wrapper. Otherwise the resource is wrapped lazily
        // for drawing with these Resources.
        return toTranscode == null ? null : LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }

    @NonNull
    @Override
    public ModelLoader build(
            @NonNull MultiModelLoaderFactory registry) {
        // For example, type 0 resolves resource ids through Uris to file descriptors, while type 1
        // hands them to the unit loader, which passes the model through unchanged.
        switch (type) {
            case 0:
                return new ResourceLoader(resources, registry.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new ResourceLoader(resources, UnitModelLoader.getInstance());
        }
    }

    @Override
    public void teardown() {
    }
}
