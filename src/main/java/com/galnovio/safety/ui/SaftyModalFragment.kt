package com.galnovio.safety.ui

/**
 * Bundle keys for the fragment's arguments; values are the names themselves.
 */
private const val ARG_ID_CRISE: String = "ARG_ID_CRISE"
private const val ARG_ID_QUESTION: String = "ARG_ID_QUESTION"
private const val ARG_API_KEY: String = "ARG_API_KEY"
