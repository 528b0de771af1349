/*
 * Shared abstract parent for the app's RecyclerView view holders.
 */
package com.dalnetro.gabchat.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
