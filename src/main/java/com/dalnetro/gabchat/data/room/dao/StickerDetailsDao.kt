/*
 * Looks up one sticker detail row by _id and returns null when it is absent.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.StickerDetails

@Dao
interface StickerDetailsDao : BaseDao<StickerDetails> {

    @Query("SELECT * FROM sticker_details WHERE _id = :id")
    fun findSingle(id: String): StickerDetails?
}
