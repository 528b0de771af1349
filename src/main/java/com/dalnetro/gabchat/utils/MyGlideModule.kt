/*
 * Subclasses Glide's AppGlideModule without overriding anything.
 */
package com.dalnetro.gabchat.utils

import com.bumptech.glide.module.AppGlideModule

class MyGlideModule : AppGlideModule()
