/*
 * Handles course works rows and their score tables: a work is looked up by wid and suid, created
 * once, and later has its pics updated by id, while score settings and per-work scores are read as
 * plain lists.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoCourseWorks;
import com.jz.jooq.media.tables.TomatoCourseWorksScore;
import com.jz.jooq.media.tables.TomatoCourseWorksScoreSetting;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoCourseWorksRepository extends MediaBaseRepository {

	private static final TomatoCourseWorks TCW = Tables.TOMATO_COURSE_WORKS;
	private static final TomatoCourseWorksScore TCWS = Tables.TOMATO_COURSE_WORKS_SCORE;
	private static final TomatoCourseWorksScoreSetting TCWSS = Tables.TOMATO_COURSE_WORKS_SCORE_SETTING;

	/**
	 * 通过wid & suid 获取作品信息
	 * @param wid
	 * @param suid
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCourseWorks getWorksByWidSuid(String wid,String suid) {
		// Null when the student has no work for that wid; if several rows match, any one of them
		// is returned.
		return mediaCtx.selectFrom(TCW).where(TCW.WID.eq(wid).and(TCW.SUID.eq(suid)))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCourseWorks.class);
	}
	/**
	 * 获取打分配置的所有评分点详情
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCourseWorksScoreSetting> listScoreSettings() {
		// There is no filter, so every settings row is returned.
		return mediaCtx.selectFrom(TCWSS).fetchInto(com.jz.jooq.media.tables.pojos.TomatoCourseWorksScoreSetting.class);
	}
	/**
	 * 通过作品id查询作品被老师评分信息
	 * @param worksId
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCourseWorksScore> getWorksScore(String worksId){
		return mediaCtx.selectFrom(TCWS).where(TCWS.WORKS_ID.eq(worksId)).fetchInto(com.jz.jooq.media.tables.pojos.TomatoCourseWorksScore.class);
	}
	/**
	 * 更新作品pic集合
	 * @param id
	 * @param pics
	 */
	public void updatePics(String id,String pics) {
		// pics replaces the stored value whole; nothing is appended.
		mediaCtx.update(TCW).set(TCW.PICS, pics).where(TCW.ID.eq(id)).execute();
	}
	/**
	 * 创建作品
	 * @param id
	 * @param wid
	 * @param suid
	 * @param uid
	 * @param pid
	 * @param pics
	 */
	public void createWorks(String id,String wid,String suid,String uid,String pid,String pics) {
		// uid is stored in the PUID column, STATUS starts at 0 and CREATE_TIME is the current
		// epoch milliseconds; with onDuplicateKeyIgnore, a key clash skips the insert without
		// error and leaves the existing row unchanged.
		mediaCtx.insertInto(TCW,TCW.ID,TCW.WID,TCW.SUID,TCW.PUID,TCW.PID,TCW.PICS,TCW.STATUS,TCW.CREATE_TIME).values(
				id,wid,suid,uid,pid,
				pics,
				0,System.currentTimeMillis())
		.onDuplicateKeyIgnore()
		.execute();
	}

}
