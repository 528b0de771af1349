/*
 * Returns one random profile row; ORDER BY RANDOM sorts the whole table to pick it.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Profile

@Dao
interface ProfileDao : BaseDao<Profile> {

    @Query("SELECT * FROM profiles ORDER BY RANDOM() LIMIT 1")
    fun randomProfile(): Profile
}
