/*
 * Holds a fixed in-memory list of three local profiles and looks one up by id, falling back to the
 * first entry when nothing matches.
 */
package com.dalnetro.gabchat.utils

class LocalProfileManager {
    companion object {
        private val data = listOf(
            LocalProfile(
                "61e385200c39bdc574701ac9",
                "835ff810-7542-11ec-90d6-0242ac120003",
                "835ff810-7542-11ec-90d6-0242ac120003.png"
            ),
            LocalProfile(
                "61e385200c39bdc574701aca",
                "835ffcc0-7542-11ec-90d6-0242ac120003",
                "835ffcc0-7542-11ec-90d6-0242ac120003.png"
            ),
            LocalProfile(
                "61e385200c39bdc574701acb",
                "835ffe0a-7542-11ec-90d6-0242ac120003",
                "835ffe0a-7542-11ec-90d6-0242ac120003.png"
            )
        )

        /**
         * Called as LocalProfileManager[id]. If ids were duplicated, the earliest entry would win.
         * An unknown or empty id yields data[0], so the result is never null.
         */
        operator fun get(id: String): LocalProfile {
            return data.firstOrNull {
                it.id == id
            } ?: data[0]
        }
    }
}
