package com.elsanor.mobifitnessdemo.domain.model.utils

import android.content.Context

/**
 * Gives the string named <name>_club<N> (or _trainer<N>, _class<N>) when the franchise's spelling
 * N of that word is above 0 and such a string exists, else the plain one.
 */
class SpellingResHelperImpl(private val context: Context) : SpellingResHelper {
    /**
     * Empty until setSpellings runs, so every lookup falls back to the plain string.
     */
    private var spellings = emptyList<Pair<String, Int>>()

    fun setSpellings(club: Int, trainer: Int, clazz: Int) {
        spellings = listOf("club" to club, "trainer" to trainer, "class" to clazz)
    }

    override fun getString(resId: Int): String {
        val res = context.resources
        val name = res.getResourceEntryName(resId)
        for ((word, n) in spellings) {
            if (n <= 0) continue
            // Entry name hello with club spelling 2 looks up hello_club2. The first match among
            // club, trainer and class wins.
            val id = res.getIdentifier("${name}_$word$n", "string", context.packageName)
            if (id != 0) return res.getString(id)
        }
        return res.getString(resId)
    }
}
