package com.elsanor.mobifitnessdemo.database

/** The customer profile fields the franchise asks for. */
data class CustomerScheme(val fields: List<String> = emptyList())
