/*
 * Adapts string and URL models for a delegate loader, which builds the actual load data. Type 0
 * converts a path string into a Uri, and other types wrap a URL in GlideUrl. handles accepts every
 * model that casts to the expected type.
 */
package app.model.loader;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.net.URL;

/**
 * Wraps another {@link ModelLoader}: type 0 turns string paths into Uris, other types wrap URLs
 * before handing them to the delegate.
 */
public final class StringUrlModelLoader implements ModelLoader {

  public final int type;
  public final ModelLoader delegate;

  public StringUrlModelLoader(ModelLoader delegate, int type){
    this.type = type;
    this.delegate = delegate;
  }

  @Override
  public final boolean handles(@NonNull  Object obj) {
    switch (type) {
      case 0:
        // The cast throws ClassCastException for a model of another type; any model that passes it
        // gets true.
        String uri = (String) obj;
        return true;
      default:
        URL url = (URL) obj;
        return true;
    }
  }

  @Override
  public final ModelLoader.LoadData buildLoadData(@NonNull  Object obj, int width, int height, @NonNull Options options) {
    switch (type) {
      case 0:
        String path = (String) obj;
        Uri uri = null;
        if (!TextUtils.isEmpty(path)) {
          if (path.charAt(0) == '/') {
            uri = Uri.fromFile(new File(path));
          } else {
            uri = Uri.parse(path);
            if (uri.getScheme() == null) {
              uri = Uri.fromFile(new File(path));
            }
          }
        }

        // Null is returned when there is no Uri or when the delegate does not handle it.
        ModelLoader.LoadData result = null;
        if (uri != null && delegate.handles(uri)) {
          result = delegate.buildLoadData(uri, width, height, options);
        }
        return result;
      default:
        URL url = (URL) obj;
        GlideUrl urlModel = new GlideUrl(url);
        return delegate.buildLoadData(urlModel, width, height, options);
    }
  }
}
