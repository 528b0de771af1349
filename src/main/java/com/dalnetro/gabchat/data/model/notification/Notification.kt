/*
 * Base for notification payloads; createdAt is stamped with the current Joda DateTime as an
 * ISO-8601 string when each instance is constructed.
 */
package com.dalnetro.gabchat.data.model.notification

import java.io.Serializable

import org.joda.time.DateTime

open class Notification : Serializable {
    var channel: String = ""
    var preview: String = ""
    var createdAt: String = DateTime.now().toString()
}
