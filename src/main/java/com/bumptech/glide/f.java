package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import binding.LayoutBinding;
import builder.ComponentBuilder;
import cache.CacheStore;
import image.TargetFactory;
import options.TransitionOptionMap;
import pool.BitmapStore;
import registry.ResourceRegistry;
import request.RequestDefaults;
import transition.TransitionFactories;

import java.util.List;

public final class f extends ContextWrapper {
    /**
     * Shared default whose transition is TransitionFactories.DEFAULT.
     */
    public static final a_2 k;

    static {
        a_2 defaultOptions2 = new a_2();
        defaultOptions2.n = TransitionFactories.DEFAULT;
        k = defaultOptions2;
    }

    public final ComponentBuilder a;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public RequestDefaults j;

    public final BitmapStore d;
    public final List e;
    public final CacheStore c;
    public final int i;
    public final ResourceRegistry b;
    public final TransitionOptionMap f;
    public final TargetFactory g;
    public final LayoutBinding h;

    public f(Context context, ComponentBuilder componentBuilder, ResourceRegistry resourceRegistry, CacheStore cacheStore, BitmapStore bitmapStore, TransitionOptionMap transitionOptions, List list, TargetFactory targetFactory, LayoutBinding layoutBinding) {
        // Wraps the application context, not the one passed in, so a shorter-lived context is not
        // retained.
        super(context.getApplicationContext());
        this.a = componentBuilder;
        this.b = resourceRegistry;
        this.c = cacheStore;
        this.d = bitmapStore;
        this.e = list;
        this.f = transitionOptions;
        this.g = targetFactory;
        this.h = layoutBinding;
        // Fixed at 4 whatever arguments are given.
        this.i = 4;
    }
}
