/*
 * Wraps one Java-serializable string value, which is empty until assigned.
 */
package com.dalnetro.gabchat.data.model

import java.io.Serializable

class StringResponse: Serializable {
    var value: String = ""
}
