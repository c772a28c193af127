/*
 * Loads school works topics singly, in bulk, or as pages of app-recommended topics, each through
 * one jOOQ query on mediaCtx; the recommended count and page use the same APP_RECOM and STATUS
 * filter so a pager can pair them.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.SchoolWorksTopic;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class SchoolWorksTopicRepository extends MediaBaseRepository {

	private static final SchoolWorksTopic SWT = Tables.SCHOOL_WORKS_TOPIC;

	public com.jz.jooq.media.tables.pojos.SchoolWorksTopic getTopic(String tid) {
		return mediaCtx.selectFrom(SWT).where(SWT.TID.eq(tid))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.SchoolWorksTopic.class);
	}

	public List<com.jz.jooq.media.tables.pojos.SchoolWorksTopic> mutiGetTopic(Collection<String> tids) {
		return mediaCtx.selectFrom(SWT).where(SWT.TID.in(tids))
				.fetchInto(com.jz.jooq.media.tables.pojos.SchoolWorksTopic.class);
	}

	public int cntAppRecomPage() {
		return mediaCtx.fetchCount(SWT, SWT.APP_RECOM.eq(1).and(SWT.STATUS.eq(1)));
	}

	public List<com.jz.jooq.media.tables.pojos.SchoolWorksTopic> getAppRecomPage(int start, int size) {
		// TID as the last sort key breaks ties in weight and create time, so consecutive pages
		// neither repeat nor skip a topic.
		return mediaCtx.selectFrom(SWT).where(SWT.APP_RECOM.eq(1).and(SWT.STATUS.eq(1)))
				.orderBy(SWT.WEIGHT.desc(), SWT.CREATE_TIME.desc(), SWT.TID.asc()).limit(start, size)
				.fetchInto(com.jz.jooq.media.tables.pojos.SchoolWorksTopic.class);
	}
	
	/**
	 * 批量获取首页topic
	 * @param tids
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.SchoolWorksTopic> mutiGetHomeTopic(Collection<String> tids){
		// Unlike mutiGetTopic, this drops rows whose STATUS is not 1, and the result follows
		// weight rather than the order of tids.
		return mediaCtx.selectFrom(SWT).where(SWT.TID.in(tids).and(SWT.STATUS.eq(1)))
				.orderBy(SWT.WEIGHT.desc()).fetchInto(com.jz.jooq.media.tables.pojos.SchoolWorksTopic.class);
	}

}
