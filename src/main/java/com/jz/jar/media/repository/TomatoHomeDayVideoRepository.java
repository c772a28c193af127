/*
 * Looks up the home-page daily video row whose DATE column equals the given string.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoHomeDayVideo;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoHomeDayVideoRepository extends MediaBaseRepository {

	private static final TomatoHomeDayVideo THDV = Tables.TOMATO_HOME_DAY_VIDEO;

	/**
	 * 获取今日推荐视频
	 * 
	 * @param date
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoHomeDayVideo getTodayVideo(String date) {
		// DATE is matched as exact text, so the caller's format must equal the stored one; when no
		// row matches, null is returned.
		return mediaCtx.selectFrom(THDV).where(THDV.DATE.eq(date))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoHomeDayVideo.class);
	}

}
