package com.dalnetro.gabchat.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * A generated class of options for the Glide API. GlideRequests keeps its default options in
 * this type.
 *
 * @see GlideRequests
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
