package com.elsanor.mobifitnessdemo.api.models

/** Feedback topic titles in sortOrder. */
data class FeedbackTopics(val titles: List<String>)
