/*
 * Looks users up by _id or firebaseId, either once or as a Flow.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<User> {

    /**
     * Returns null when no row has this _id. getUserFlow watches the same row and emits null until
     * the row exists.
     */
    @Query("SELECT * FROM users WHERE _id = :userId")
    fun findUserByMongoId(userId: String): User?

    @Query("SELECT * FROM users WHERE firebaseId = :firebaseId")
    fun findUserByFirebaseId(firebaseId: String): User?

    @Query("SELECT * FROM users WHERE _id = :userId")
    fun getUserFlow(userId: String): Flow<User?>
}
