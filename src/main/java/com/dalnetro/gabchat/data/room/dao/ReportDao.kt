/*
 * Stores reports and looks one up by idContent, returning null when there is none.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalnetro.gabchat.data.model.Report

@Dao
interface ReportDao {

    /**
     * With IGNORE, the report already stored is kept when the key conflicts and the new one is
     * dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(data: Report)

    @Query("SELECT * FROM reports WHERE idContent = :idContent LIMIT 1")
    fun get(idContent: String): Report?
}
