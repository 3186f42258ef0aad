/*
 * Finds loaders for a model class and data class pair by scanning factories in order and building
 * one loader from each factory whose classes accept the request. A factory's build receives this
 * registry and may ask it for more loaders, so inProgress marks the factories being built and
 * nested lookups skip them instead of recursing without end. All three lookups are synchronized on
 * the registry, and a failure clears inProgress before it is rethrown.
 */
package app.model.loader;

import androidx.annotation.NonNull;

import app.pool.ActivityNotificationBinding;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps the registered factories and builds model loaders for a given model class and data class.
 */
public final class ModelLoaderRegistry {

    public static final ModelCache defaultModelCache = new ModelCache(10);
    public static final EmptyModelLoader emptyModelLoader = new EmptyModelLoader(2);

    public final ArrayList<Factory> factories = new ArrayList<>();
    /**
     * Holds the factories whose build call is currently on the stack. Each entry is removed as
     * soon as its build returns.
     */
    public final HashSet<Factory> inProgress = new HashSet<>();

    @NonNull
    public final ActivityNotificationBinding arrayPool;
    @NonNull
    public final ModelCache cache;

    public ModelLoaderRegistry(@NonNull ActivityNotificationBinding arrayPool) {
        this.arrayPool = arrayPool;
        this.cache = defaultModelCache;
    }

    @SuppressWarnings({"rawTypes", "unchecked"})
    @NonNull
    public synchronized ModelLoader getLoader(
            @NonNull Class modelClass, @NonNull Class dataClass) {
        try {
            ArrayList loaders = new ArrayList();
            // Set whenever a factory is skipped as in progress, even one whose classes would not
            // have matched.
            boolean ignoredAnyEmptyLoaders = false;
            for (Factory factory : factories) {
                // Skip factories that are already being built further up the call stack.
                if (inProgress.contains(factory)) {
                    ignoredAnyEmptyLoaders = true;
                    continue;
                }
                if (factory.modelClass.isAssignableFrom(modelClass)
                        && factory.dataClass.isAssignableFrom(dataClass)) {
                    inProgress.add(factory);
                    loaders.add(factory.loaderFactory.build(this));
                    inProgress.remove(factory);
                }
            }
            // Two or more loaders are combined into one MultiModelLoader, and a single loader is
            // returned as is. If nothing matched because factories were skipped, the shared empty
            // loader lets the outer build finish. Otherwise the lookup throws.
            if (loaders.size() > 1) {
                return new MultiModelLoader(loaders, 1, arrayPool);
            } else if (!loaders.isEmpty()) {
                return (ModelLoader) loaders.get(0);
            } else if (ignoredAnyEmptyLoaders) {
                return emptyModelLoader;
            }

            throw new com.bumptech.glide.j_2(
                    "Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
        } catch (Throwable e) {
            // Without this, a failed build would leave factories marked, and every later lookup
            // would skip them.
            inProgress.clear();
            throw e;
        }
    }

    @SuppressWarnings({"rawTypes", "unchecked"})
    @NonNull
    public synchronized ArrayList getModelLoaders(
            @NonNull Class modelClass) {
        try {
            ArrayList result = new ArrayList();
            for (Factory factory : factories) {
                // Unlike getLoader, only the model class is checked, so one loader is built for
                // every data class the model supports.
                if (inProgress.contains(factory) || !factory.modelClass.isAssignableFrom(modelClass)) {
                    continue;
                }
                inProgress.add(factory);
                result.add(factory.loaderFactory.build(this));
                inProgress.remove(factory);
            }
            return result;
        } catch (Throwable e) {
            inProgress.clear();
            throw e;
        }
    }

    @SuppressWarnings({"rawTypes", "unchecked"})
    @NonNull
    public synchronized ArrayList getDataClasses(
            @NonNull Class modelClass) {
        ArrayList result = new ArrayList();
        for (Factory factory : factories) {
            // Each data class is listed once, in the order of its first matching factory. No
            // loaders are built, so inProgress is not touched.
            if (!result.contains(factory.dataClass)
                    && factory.modelClass.isAssignableFrom(modelClass)) {
                result.add(factory.dataClass);
            }
        }
        return result;
    }
}
