/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.dalnetro.gabchat.ui.main.frag.news

import androidx.lifecycle.ViewModel

class NewsViewModel : ViewModel()
