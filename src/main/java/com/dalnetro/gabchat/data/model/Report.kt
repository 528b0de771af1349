/*
 * Wraps one content id; as a data class, equality compares that id.
 */
package com.dalnetro.gabchat.data.model

data class Report(val idContent: String)
