/*
 * Holds the shared pieces an image request needs, bound to the application context of whatever
 * Context is passed: an array pool, a component registry, an image view target factory, a default
 * request options factory, a transition options map, a list, the engine and experiment flags. The
 * constructor sets every field except j, which starts null.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.transition.NoTransition;

import java.util.List;
import java.util.Map;

public final class f extends ContextWrapper {
    /**
     * Shared default whose transition is NoTransition's factory.
     */
    public static final GenericTransitionOptions k;

    static {
        GenericTransitionOptions defaultOptions2 = new GenericTransitionOptions();
        defaultOptions2.transition(NoTransition.getFactory());
        k = defaultOptions2;
    }

    public final ArrayPool a;
    public RequestOptions j;

    public final Glide.RequestOptionsFactory d;
    public final List e;
    public final ImageViewTargetFactory c;
    public final int i;
    public final Registry b;
    public final Map f;
    public final Engine g;
    public final GlideExperiments h;

    /**
     * Arguments are stored by position whatever their parameter names: the ArrayPool goes to a,
     * Registry to b, target factory to c, options factory to d, list to e, map to f, Engine to g,
     * experiments to h, and i is always 4.
     */
    public f(Context context, ArrayPool componentBuilder, Registry resourceRegistry, ImageViewTargetFactory cacheStore, Glide.RequestOptionsFactory bitmapStore, Map transitionOptions, List list, Engine targetFactory, GlideExperiments layoutBinding) {
        super(context.getApplicationContext());
        this.a = componentBuilder;
        this.b = resourceRegistry;
        this.c = cacheStore;
        this.d = bitmapStore;
        this.e = list;
        this.f = transitionOptions;
        this.g = targetFactory;
        this.h = layoutBinding;
        this.i = 4;
    }
}
