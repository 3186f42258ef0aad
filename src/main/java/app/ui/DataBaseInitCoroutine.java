package app.ui;

import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;

import app.journal.EmotionDatabase;

import o3.Z_2;

public final class DataBaseInitCoroutine extends M4.g_2 implements R4.p_2 {
   public final EmotionsApplication application;

   public DataBaseInitCoroutine(EmotionsApplication application, K4.d_2 completion) {
      super(completion);
      this.application = application;
   }

   @Override
   public final K4.d_2 a(Object value, K4.d_2 completion) {
      return new DataBaseInitCoroutine(this.application, completion);
   }

   @Override
   public final Object h(Object scope, Object continuation) {
      scope = ((DataBaseInitCoroutine)this.a((b5.t_2)scope, (K4.d_2)continuation)).f(H4.i_2.c);
      return scope;
   }

   @Override
   public final Object f(Object result) {
      Z_2.y(result);
      EmotionDatabase dataBaseHandler = this.application.dataBaseHandler;
      // application.dataBaseHandler must be set before this runs. If it is null, S4.g_2.i receives
      // the field name, and throw null raises NullPointerException.
      if(dataBaseHandler != null) {
         // This uses the application's existing handler rather than constructing a new
         // EmotionDatabase.
         com.bumptech.glide.e_2.A(dataBaseHandler, this.application);
         return H4.i_2.c;
      } else {
         S4.g_2.i("dataBaseHandler");
         throw null;
      }
   }
}
