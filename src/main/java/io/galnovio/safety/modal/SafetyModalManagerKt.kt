/*
 * Notification id and answer-button request code used by SafetyModalManager.
 */
@file:JvmName("SafetyModalManagerKt")

package io.galnovio.safety.modal

const val NOTIFICATION_ID = 1664

const val NOTIFICATION_ID_ANWSER = 1665
