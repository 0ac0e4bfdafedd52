/*
 * Checks, in plain JUnit, that the news mapper turns a News row with no title or photo into a
 * preview item.
 */
package com.elsanor.mobifitnessdemo.mvp.viewmodel;

import com.elsanor.mobifitnessdemo.database.News;

import org.joda.time.DateTime;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Plain JUnit: the mapper needs neither Android nor the server. */
public class NewsListPreviewItemMapperTest {
    @Test
    public void missingTitleAndPhotoBecomeEmptyAndTheDateADateTime() {
        News news = new News();
        news.id = 3;
        news.publishDate = 1581000000000L;
        // Missing strings become "", and the millisecond publishDate becomes a DateTime at the
        // same instant. The assertion relies on Item's equals.
        assertEquals(new NewsListPreviewViewModel.Item(3, "", "", new DateTime(1581000000000L)),
                NewsListPreviewItemMapper.INSTANCE.invoke(news));
    }
}
