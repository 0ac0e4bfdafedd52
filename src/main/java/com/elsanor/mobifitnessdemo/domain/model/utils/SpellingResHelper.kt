package com.elsanor.mobifitnessdemo.domain.model.utils

import android.support.annotation.StringRes

/** Strings in the franchise's wording of "club", "trainer" and "class". */
interface SpellingResHelper {
    /**
     * Takes the plain string's id. The variant is found from that string's entry name.
     */
    fun getString(@StringRes resId: Int): String
}
