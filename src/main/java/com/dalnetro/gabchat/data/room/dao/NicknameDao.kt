/*
 * Picks one nickname at random; ORDER BY RANDOM sorts the whole table to choose it.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Nickname

@Dao
interface NicknameDao : BaseDao<Nickname> {

    @Query("SELECT * FROM nicknames ORDER BY RANDOM() LIMIT 1")
    fun randomNickname(): Nickname
}
