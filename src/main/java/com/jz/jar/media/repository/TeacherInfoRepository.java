/*
 * Fetches teacher rows from mediaCtx, either one full row by id or a light list for many ids.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TeacherInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TeacherInfoRepository extends MediaBaseRepository {

	private static final TeacherInfo TI = Tables.TEACHER_INFO;

	/**
	 * 获取简单老师信息
	 * 
	 * @param ids
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TeacherInfo> mutiGetSimpleTeachers(Collection<String> ids) {
		// Only ID, NAME and PIC are selected, so every other field of the returned objects stays
		// unset; an empty ids collection matches no rows.
		return mediaCtx.select(TI.ID, TI.NAME, TI.PIC).from(TI).where(TI.ID.in(ids))
				.fetchInto(com.jz.jooq.media.tables.pojos.TeacherInfo.class);
	}

	/**
	 * 获取老师信息
	 * 
	 * @param id
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TeacherInfo getTeacherInfo(String id) {
		return mediaCtx.selectFrom(TI).where(TI.ID.eq(id)).fetchAnyInto(com.jz.jooq.media.tables.pojos.TeacherInfo.class);
	}

}
