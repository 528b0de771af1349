/*
 * Contract for the app's persisted settings: identity strings saved and loaded in pairs, flags and
 * counters as properties, and isCan checks. In SharedPreference, each isCan check both decides and
 * records an action against a local limit, so every call counts as one attempt.
 */
package com.dalnetro.gabchat.utils.sharedpreference

interface ISharedPreference {

    fun clear()

    var firebaseToken: String

    var silentMode: Boolean

    var nightMode: Boolean

    var showDialogUntil: Long

    var firstTime: Boolean

    var chatCount: Long

    fun isCanAskChat(): Boolean

    fun isCanPost(): Boolean

    fun isCanThread(): Boolean

    fun isCanComment(): Boolean

    fun isCanCommentThread(): Boolean

    fun isCanReply(): Boolean

    fun isCanReplyThread(): Boolean

    fun saveFirebaseId(firebaseId: String)

    fun saveMongoId(mongoId: String)

    fun saveToken(token: String)

    fun saveLocationId(locationId: String)

    fun loadFirebaseId(): String

    fun loadMongoId(): String

    fun loadToken(): String

    fun loadLocationId(): String

    var firstChat: Boolean
    var firstPost: Boolean
    var firstThread: Boolean
}
