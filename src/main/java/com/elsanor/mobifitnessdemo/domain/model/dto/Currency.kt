/*
 * Describes a currency by its codes, title, abbreviations and locale, with every field defaulting
 * to an empty string.
 */
package com.elsanor.mobifitnessdemo.domain.model.dto

data class Currency(val isoCode: String = "",
                    val htmlCode: String = "",
                    val title: String = "",
                    val abbr: String = "",
                    val short: String = "",
                    val locale: String = "") {
    companion object {
        /**
         * The isoCode default is an empty string, not this value.
         */
        const val UNDEFINED = "XXX"
    }
}
