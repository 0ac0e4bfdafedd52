package com.elsanor.mobifitnessdemo.domain.model.utils

/**
 * Formats amounts, or a from-to range, in the current currency; a zero amount may render as the
 * free label.
 */
interface MoneyFormat {
    fun format(from: Float?, showFromIfZero: Boolean = false): String

    fun format(from: Double?, showFromIfZero: Boolean = false): String

    fun format(from: Float, to: Float, showFromIfZero: Boolean = false): String

    fun format(from: Double, to: Double, showFromIfZero: Boolean = false): String
}
