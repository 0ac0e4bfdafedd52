/*
 * Maps a stored News row to a preview list item, turning a null title or photo into an empty
 * string and publishDate into a Joda DateTime.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel

import com.elsanor.mobifitnessdemo.database.News
import org.joda.time.DateTime

internal object NewsListPreviewItemMapper : (News) -> NewsListPreviewViewModel.Item {

    override fun invoke(news: News) = NewsListPreviewViewModel.Item(
        id = news.id,
        title = news.title.orEmpty(),
        photo = news.photo.orEmpty(),
        publishDate = DateTime(news.publishDate)
    )

}
