/*
 * Holds a screen's title, which is null when not set.
 */
package com.elsanor.mobifitnessdemo.domain.model.entity

data class ScreenInfo(val title: String? = null)
