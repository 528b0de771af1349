package com.dalnetro.gabchat

/**
 * App-wide lists: the words masked in shown text, and the category chips. The timeline lists
 * start with "Semua" (all); the create lists leave it out, since new content is always tagged
 * "Semua" first.
 */
object Global {

    val BLOCK_WORD = listOf("anjing", "bangsat", "bajingan", "goblok", "tolol", "kampret")

    val CATEGORY_ARRAY_SELECT_POST = listOf("Curhat", "Cinta", "Keluarga", "Sekolah", "Kerja", "Hiburan")

    val CATEGORY_ARRAY_POST = listOf("Semua") + CATEGORY_ARRAY_SELECT_POST

    val CATEGORY_ARRAY_SELECT_THREAD = listOf("Cerita", "Horor", "Misteri", "Pengalaman", "Diskusi")

    val CATEGORY_ARRAY_THREAD = listOf("Semua") + CATEGORY_ARRAY_SELECT_THREAD
}
