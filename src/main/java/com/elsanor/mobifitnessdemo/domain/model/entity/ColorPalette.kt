package com.elsanor.mobifitnessdemo.domain.model.entity

/** Colours (ARGB) by name. */
data class ColorPalette(val colors: Map<String, Int> = emptyMap())
