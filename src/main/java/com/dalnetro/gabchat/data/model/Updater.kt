/*
 * Carries update details as read-only values; since it is not a data class, instances compare by
 * reference.
 */
package com.dalnetro.gabchat.data.model

class Updater(val name: String,
              val uri_current: String,
              val version_code_current: Int,
              val update_info: String,
              val update_date: String
)
