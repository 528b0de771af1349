/*
 * Holds a uid given at construction and a name that is set afterwards.
 */
package com.dalnetro.gabchat.data.response

import androidx.annotation.Keep

@Keep
data class Test(
    var uid: String = ""
) {
    /**
     * Because name is declared in the class body, equals, hashCode, copy and toString ignore it.
     */
    var name: String = ""
}
