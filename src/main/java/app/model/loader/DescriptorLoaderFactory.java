package app.model.loader;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.drawable.LazyDrawableResource;
import app.options.Options;
import app.resource.Resource;
import app.transcode.ResourceTranscoder;

/**
 * Acts as both a loader factory and a transcoder, and both roles use the same Resources.
 */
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
        // A null input stays null, so no drawable wrapper is built around a missing resource.
        return toTranscode == null ? null : new LazyDrawableResource(resources, toTranscode);
    }

    @NonNull
    @Override
    public ModelLoader build(
            @NonNull ModelLoaderRegistry registry) {
        switch (type) {
            case 0:
                return new MultiModelLoader(resources, registry.getLoader(Uri.class, ParcelFileDescriptor.class));
            default:
                // Types other than 0 never consult the registry, so they need no Uri loader to be
                // registered.
                return new MultiModelLoader(resources, EmptyModelLoader.INSTANCE);
        }
    }
}
