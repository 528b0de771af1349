package com.dalnetro.gabchat.data.model

/**
 * Keeps order and size, so an empty list gives an empty list.
 */
fun List<String>.toCategory(): List<Category> = this
    .asSequence()
    .map { Category(it) }
    .toList()
