/*
 * Collects header pairs in a map, reading identity values from ISharedPreference at each add call
 * instead of caching them. Each add method writes under a lock on the map and returns this, so
 * calls chain, as in create().addDefault().add("k", 1).build(). The get methods and mongo read
 * storage directly and leave the map untouched.
 */
package com.dalnetro.gabchat.utils.headerbuilder

import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference

class HeaderBuilder (private val sharedPreferences: ISharedPreference): IHeaderBuilder {

    private val headers = hashMapOf<String, String>()

    init {
        headers.clear()
    }

    override fun addDefault(): IHeaderBuilder {
        return addToken().addMongo()
    }

    override fun create(): IHeaderBuilder {
        // Returns a new builder with an empty map that shares only the preference store, so
        // headers added to this instance do not carry over.
        return HeaderBuilder(sharedPreferences)
    }

    override fun add(key: String, value: Any): IHeaderBuilder {
        synchronized(headers) {
            headers[key] = value.toString()
        }
        return this
    }

    override fun addFirebase(): IHeaderBuilder {
        synchronized(headers) {
            headers["firebaseid"] = sharedPreferences.loadFirebaseId()
        }
        return this
    }

    override fun getFirebase(): String {
        return sharedPreferences.loadFirebaseId()
    }

    override fun addMongo(): IHeaderBuilder {
        synchronized(headers) {
            headers["uid"] = sharedPreferences.loadMongoId()
        }
        return this
    }

    override val mongo: String get() {
        return sharedPreferences.loadMongoId()
    }

    override fun addToken(): IHeaderBuilder {
        synchronized(headers) {
            headers["Authorization"] = "Bearer ${sharedPreferences.loadToken()}"
        }
        return this
    }

    override fun getToken(): String {
        return sharedPreferences.loadToken()
    }

    override fun build(): HashMap<String, String> {
        // Hands back the internal map itself, so later add calls on this builder also change a map
        // already returned.
        return headers
    }
}
