package com.elsanor.mobifitnessdemo.api.models

import android.graphics.Color
import com.elsanor.mobifitnessdemo.api.models.settings.ColorSettingsJson

/** The franchise colours as ints; a colour the settings lack keeps its default. */
class ColorSettings(json: ColorSettingsJson?) {
    val accentColor = color(json?.accentColor, 0xFFFF4081)
    val windowBackgroundColor = color(json?.windowBackgroundColor, 0xFFFFFFFF)
    val warningColor = color(json?.warningColor, 0xFFD32F2F)
    val positiveColor = color(json?.positiveColor, 0xFF388E3C)

    private fun color(value: String?, default: Long) = if (value == null) default.toInt() else Color.parseColor(value)
}
