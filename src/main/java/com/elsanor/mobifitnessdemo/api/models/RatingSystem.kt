package com.elsanor.mobifitnessdemo.api.models

/** Texts of the lowest and highest marks; trainingType names the kind of rating (e.g. "stars"). */
data class RatingSystem(val npsText0: String?, val npsText10: String?, val trainingType: String?)
