package com.dalnetro.gabchat.data.model

/**
 * A category chip; isSelected is kept by copy().
 */
data class Category(val name: String, var isSelected: Boolean = false)

/**
 * Keeps order and size, so an empty list gives an empty list.
 */
fun List<String>.toCategory(): List<Category> = this
    .asSequence()
    .map { Category(it) }
    .toList()
