/*
 * Splits a user's sticker rows by the prangko flag. Rows with 0 are loaded and cleared as
 * stickers, rows with 1 as prangko, each newest first.
 */
package com.dalnetro.gabchat.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dalnetro.gabchat.data.model.StickerUser

@Dao
interface StickerUserDao : BaseDao<StickerUser> {

    @Query("SELECT * FROM sticker_user WHERE uidUser = :userId AND prangko = 0 ORDER BY date DESC")
    fun loadSticker(userId: String): List<StickerUser>

    @Query("SELECT * FROM sticker_user WHERE uidUser = :userId AND prangko = 1 ORDER BY date DESC")
    fun loadPrangko(userId: String): List<StickerUser>

    /**
     * Deletes only the user's rows with flag 0 and leaves the prangko rows in place.
     */
    @Query("DELETE FROM sticker_user WHERE prangko = 0 AND uidUser = :userId")
    fun clearMineSticker(userId: String)

    @Query("DELETE FROM sticker_user WHERE prangko = 1 AND uidUser = :userId")
    fun clearMinePrangko(userId: String)
}
