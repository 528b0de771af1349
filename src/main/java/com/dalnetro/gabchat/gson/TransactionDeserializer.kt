/*
 * Gson deserializer that maps a transaction JSON object onto a Transaction. Top-level fields are
 * read through null-safe chains. The two optional nested blocks, google and premium, are copied
 * into flat fields.
 */
package com.dalnetro.gabchat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.dalnetro.gabchat.data.model.Transaction
import com.dalnetro.gabchat.utils.asSafe
import java.lang.reflect.Type

class TransactionDeserializer : JsonDeserializer<Transaction> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Transaction {
        val jsonObject = json?.asJsonObject
        val id = asSafe(jsonObject?.get("_id")?.asString)
        val transaction = Transaction (id)
        transaction.uid = asSafe(jsonObject?.get("uid")?.asString)
        transaction.type = asSafe(jsonObject?.get("type")?.asInt)
        transaction.createAt = asSafe(jsonObject?.get("createdAt")?.asString)
        transaction.updateAt = asSafe(jsonObject?.get("updatedAt")?.asString)

        jsonObject?.getAsJsonObject("google")?.let {
            // Inside the google block each key is read without a safe call, so the block must
            // carry all seven keys. A missing key throws, and the fields after it are never set.
            transaction.orderId = it.get("orderId").asString
            transaction.packageName = it.get("packageName").asString
            transaction.productId = it.get("productId").asString
            transaction.developerPayload = it.get("developerPayload").asString
            transaction.purchaseTime = it.get("purchaseTime").asInt
            transaction.purchaseState = it.get("purchaseState").asInt
            transaction.purchaseToken = it.get("purchaseToken").asString
        }

        // user, sticker and prangko are read as id strings, not as nested objects.
        transaction.user = asSafe(jsonObject?.get("user")?.asString)
        transaction.sticker = asSafe(jsonObject?.get("sticker")?.asString)
        transaction.prangko = asSafe(jsonObject?.get("prangko")?.asString)

        jsonObject?.getAsJsonObject("premium")?.let {
            // The premium block follows the same rule as google: code and valid must both be
            // present whenever premium is.
            transaction.premiumCode = it.get("code").asInt
            transaction.premiumValid = it.get("valid").asString
        }

        transaction.coins = asSafe(jsonObject?.get("coins")?.asInt)

        return transaction
    }
}
