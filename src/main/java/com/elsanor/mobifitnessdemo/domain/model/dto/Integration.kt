package com.elsanor.mobifitnessdemo.domain.model.dto

/** An outside service the franchise is joined to, found by its key. */
data class Integration(val key: String = "", val url: String? = null)
