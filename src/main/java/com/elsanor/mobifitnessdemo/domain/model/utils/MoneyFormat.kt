/*
 * Declares money formatting for one amount or a from–to range, with an option to show zero as
 * free.
 */
package com.elsanor.mobifitnessdemo.domain.model.utils

interface MoneyFormat {
    fun format(from: Float?, showFreeIfZero: Boolean = false): String

    fun format(from: Double?, showFreeIfZero: Boolean = false): String

    fun format(from: Float, to: Float, showFreeIfZero: Boolean = false): String

    fun format(from: Double, to: Double, showFreeIfZero: Boolean = false): String
}
