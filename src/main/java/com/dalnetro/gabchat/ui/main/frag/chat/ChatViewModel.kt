/*
 * Holds the three counts shown on ChatFragment's tabs, each as read-only LiveData over a private
 * mutable field.
 */
package com.dalnetro.gabchat.ui.main.frag.chat

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ChatViewModel(app: android.app.Application): AndroidViewModel(app) {

    /**
     * No initial values, so tabs keep count 0 until a setter runs.
     */
    private val _pendingCount = MutableLiveData<Int>()
    private val _receiverCount = MutableLiveData<Int>()
    private val _activeCount = MutableLiveData<Int>()

    val pendingCount: LiveData<Int> get() = _pendingCount
    val receiverCount: LiveData<Int> get() = _receiverCount
    val activeCount: LiveData<Int> get() = _activeCount

    /**
     * postValue works from any thread; if several posts come before main-thread delivery, only the
     * last is seen.
     */
    fun setPendingCount(counts: Int) {
        _pendingCount.postValue(counts)
    }

    fun setReceiverCount(counts: Int) {
        _receiverCount.postValue(counts)
    }

    fun setActiveCount(counts: Int) {
        _activeCount.postValue(counts)
    }
}
