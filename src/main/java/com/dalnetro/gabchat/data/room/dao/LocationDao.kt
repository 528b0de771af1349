/*
 * Reads every stored location row, in no set order; inserts come from BaseDao.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Location

@Dao
interface LocationDao : BaseDao<Location> {

    @Query("SELECT * FROM locations")
    fun loadLocation(): List<Location>
}
