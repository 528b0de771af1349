package com.dalnetro.gabchat.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import org.joda.time.DateTime

inline fun DateTime.chatTimeFormat(): String {
    val nowDateTime = toLocalDateTime()
    val today = DateTime.now().toLocalDateTime()
    return when {
        // Comparing both values at midnight puts any time on the same calendar day in "HH:mm",
        // e.g. 09:05.
        nowDateTime.withTime(0, 0, 0, 0) == today.withTime(0, 0, 0, 0) ->// If time is today
            "${nowDateTime.toString("HH:mm")}"
        // Moving the value forward one day matches it only when it falls on yesterday; older and
        // future dates print as dd/MM/yyyy.
        nowDateTime.plusDays(1)
            .withTime(0, 0, 0, 0) == today.withTime(0, 0, 0, 0) ->//If time is a day before today
            "Yesterday"
        else -> //If not before today or etc
            "${nowDateTime.toString("dd/MM/yyyy")}"

    }
}

inline fun java.time.Instant.chatTimeFormat():String{
    // Both instants use the device zone, so "today" follows the local calendar.
    val nowDateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())
    val today = LocalDateTime.ofInstant(java.time.Instant.now(),ZoneId.systemDefault())
    return when {
        nowDateTime.toLocalDate().equals(today.toLocalDate()) ->// If time is today
            "${nowDateTime.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))}"
        nowDateTime.toLocalDate().equals(today.minusDays(1).toLocalDate()) ->//If time is a day before today
            "Yesterday"
        else -> //If not before today or etc
            "${nowDateTime.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))}"
    }
}
