/*
 * Reads course video rows limited to one brand and STATUS 1, either one by wid or many by a wid
 * collection.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoCourseVideo;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoCourseVideoRepository extends MediaBaseRepository {

	private static final TomatoCourseVideo TCV = Tables.TOMATO_COURSE_VIDEO;

	/**
	 * 获取已上线视频
	 * 
	 * @param wid
	 * @param brand
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCourseVideo getOnlineVideo(String wid, String brand) {
		// A wid with another brand or status returns null, the same as a missing wid.
		return mediaCtx.selectFrom(TCV).where(TCV.WID.eq(wid).and(TCV.BRAND.eq(brand)).and(TCV.STATUS.eq(1)))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCourseVideo.class);
	}

	/**
	 * 批量获取已上线视频
	 * 
	 * @param wids
	 * @param brand
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCourseVideo> mutiGetOnlineVideos(Collection<String> wids,
			String brand) {
		// No ordering is applied, so the list comes back in whatever order the database returns;
		// unmatched wids are omitted.
		return mediaCtx.selectFrom(TCV).where(TCV.WID.in(wids).and(TCV.BRAND.eq(brand)).and(TCV.STATUS.eq(1)))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCourseVideo.class);
	}

}
