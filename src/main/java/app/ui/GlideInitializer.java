package app.ui;

import android.content.Context;

import app.journal.EmotionDatabase;

import o3.Z_2;

public final class GlideInitializer extends M4.g_2 implements R4.p_2 {
   public final Context context;

   public GlideInitializer(Context context, K4.d_2 completion) {
      super(completion);
      this.context = context;
   }

   @Override
   public final K4.d_2 a(Object value, K4.d_2 completion) {
      // Each call returns a new instance bound to the same context and the given completion.
      return new GlideInitializer(this.context, completion);
   }

   @Override
   public final Object h(Object scope, Object continuation) {
      scope = ((GlideInitializer)this.a((b5.t_2)scope, (K4.d_2)continuation)).f(H4.i_2.c);
      return scope;
   }

   @Override
   public final Object f(Object result) {
      Z_2.y(result);
      // Each run constructs a new EmotionDatabase from the stored context instead of reusing an
      // existing one.
      com.bumptech.glide.e_2.A(new EmotionDatabase(this.context), this.context);
      return H4.i_2.c;
   }
}
