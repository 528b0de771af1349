/*
 * Contract for a chainable header builder: add methods return the builder, build returns the
 * pairs, and get methods read stored values.
 */
package com.dalnetro.gabchat.utils.headerbuilder

interface IHeaderBuilder {

    fun addDefault(): IHeaderBuilder

    fun create(): IHeaderBuilder

    fun add(key: String, value: Any): IHeaderBuilder

    fun addFirebase(): IHeaderBuilder

    fun getFirebase(): String

    fun addMongo(): IHeaderBuilder

    val mongo: String

    fun addToken(): IHeaderBuilder

    fun getToken(): String

    fun build(): HashMap<String, String>
}
