/*
 * Holds a purchase record whose JSON is parsed through the annotated deserializer. Unlike Thread
 * and StickerUser, it does not implement Serializable.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.TransactionDeserializer

@JsonAdapter(TransactionDeserializer::class)
data class Transaction(@SerializedName("_id") var id: String) {
    /**
     * Only id is in the constructor, so data-class equality and hashing ignore every property
     * below.
     */
    var uid = ""
    var orderId = ""
    var packageName = ""
    var productId = ""
    var developerPayload = ""
    var purchaseToken = ""
    var purchaseTime = 0
    var purchaseState = 0
    var premiumCode = 0
    var type = 0
    var user = ""
    var sticker = ""
    var prangko = ""
    var premiumValid = ""
    var coins = 0
    var createAt = ""
    var updateAt = ""
}
