/*
 * A country's numeric calling code and an optional calling pattern.
 */
package com.elsanor.mobifitnessdemo.api.models

data class Country(val callingCode: Int, val callingPattern: String?)
