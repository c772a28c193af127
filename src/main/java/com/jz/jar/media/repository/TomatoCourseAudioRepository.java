/*
 * Reads course audio rows that belong to a given brand and have STATUS 1, either one by id or many
 * by an id collection.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoCourseAudio;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoCourseAudioRepository extends MediaBaseRepository {

	private static final TomatoCourseAudio TCA = Tables.TOMATO_COURSE_AUDIO;

	/**
	 * 获取已上线的音频
	 * 
	 * @param id
	 * @param brand
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCourseAudio getOnlineAudio(String id, String brand) {
		// Returns null when the id exists only under another brand or with another status, just as
		// when it does not exist.
		return mediaCtx.selectFrom(TCA).where(TCA.ID.eq(id).and(TCA.BRAND.eq(brand)).and(TCA.STATUS.eq(1)))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCourseAudio.class);
	}

	/**
	 * 批量获取已上线的音频
	 * 
	 * @param ids
	 * @param brand
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCourseAudio> mutiGetOnlineAudios(Collection<String> ids,
			String brand) {
		// Ids that are absent, off-brand or not at STATUS 1 are left out silently, so the list may
		// be shorter than ids.
		return mediaCtx.selectFrom(TCA).where(TCA.ID.in(ids).and(TCA.BRAND.eq(brand)).and(TCA.STATUS.eq(1)))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCourseAudio.class);
	}

}
