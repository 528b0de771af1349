/*
 * Shared insert and delete for the DAOs that extend it. With REPLACE, a row whose key conflicts is
 * deleted and the new row is written in its place.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface BaseDao<in T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<T>)

    /**
     * Rows are matched by primary key, and rows that are not found are skipped.
     */
    @Delete()
    fun delete(vararg data: T)
}
