package com.dalnetro.gabchat.utils;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for the generated Glide API. Requests started here are GlideRequests, because
 * the generated module hands Glide a factory that builds GlideRequests.
 *
 * @see Glide#with(View)
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }
}
