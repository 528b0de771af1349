/*
 * Emits a value built from two LiveData sources by a caller-supplied combine function. Each source
 * stores its newest value and recomputes the result. The two sources are fixed at construction.
 */
package com.dalnetro.gabchat.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class CombinedLiveData<T, K, S>(
    source1: LiveData<T>,
    source2: LiveData<K>,
    private val combine: (data1: T?, data2: K?) -> S
) : MediatorLiveData<S>() {
    /**
     * Each field holds a source's last value and stays null until that source emits, so combine
     * must accept null for either argument.
     */
    private var data1: T? = null
    private var data2: K? = null

    init {
        // super is used because this class's own addSource throws.
        super.addSource(source1) { data1 = it; value = combine(data1, data2) }
        super.addSource(source2) { data2 = it; value = combine(data1, data2) }
    }

    @MainThread
    override fun <S> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        // Adding sources is blocked so that only the two constructor sources feed the result.
        throw UnsupportedOperationException()
    }

    @MainThread
    override fun <T> removeSource(toRemote: LiveData<T>) {
        throw UnsupportedOperationException()
    }
}
