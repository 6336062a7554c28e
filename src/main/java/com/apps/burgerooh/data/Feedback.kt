package com.apps.burgerooh.data

/** A feedback entry as it is stored under feedback/{key}. */
data class Feedback(
    val userName: String = "",
    val feedback: String = "",
    val rating: Float = 0f,
    val timestamp: Long = 0
)
