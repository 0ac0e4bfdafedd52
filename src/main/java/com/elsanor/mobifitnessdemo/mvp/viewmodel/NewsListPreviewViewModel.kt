package com.elsanor.mobifitnessdemo.mvp.viewmodel

import org.joda.time.DateTime

/** The news preview list; its rows are made from News by NewsListPreviewItemMapper. */
class NewsListPreviewViewModel {
    /**
     * A data class, so rows with equal fields compare equal.
     */
    data class Item(val id: Long, val title: String, val photo: String, val publishDate: DateTime)
}
