/*
 * Serves course packs and their video membership from two tables through jOOQ queries on mediaCtx.
 * Pack lookups come in brand-scoped and brand-free forms, and most require STATUS to equal the
 * name of DbField.online; video rows link a pack id to video wids ordered by SEQ. Each paged
 * listing pairs a count method with a page method built from the same condition, and keyword
 * search shares its condition through genByKeywordPageWhere so count and page stay consistent.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.DbField;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoCoursePack;
import com.jz.jooq.media.tables.TomatoCoursePackVideo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jooq.Condition;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoCoursePackRepository extends MediaBaseRepository {

	private static final TomatoCoursePack TCP = Tables.TOMATO_COURSE_PACK;
	private static final TomatoCoursePackVideo TCPV = Tables.TOMATO_COURSE_PACK_VIDEO;

	/**
	 * 获取已上线套装
	 * 
	 * @param pid
	 * @param brand
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCoursePack getOnlinePack(String pid, String brand) {
		// STATUS is a text column compared with the enum constant's name, not its ordinal; null
		// comes back when the pack, brand or status does not match.
		return mediaCtx.selectFrom(TCP)
				.where(TCP.PID.eq(pid).and(TCP.BRAND.eq(brand)).and(TCP.STATUS.eq(DbField.online.name())))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCoursePack.class);
	}

	/**
	 * 获取已上线套装
	 * 
	 * @param pid
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCoursePack getOnlinePack(String pid) {
		// Same lookup without the brand filter, so a pid that is online under any brand is found.
		return mediaCtx.selectFrom(TCP)
				.where(TCP.PID.eq(pid).and(TCP.STATUS.eq(DbField.online.name())))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCoursePack.class);
	}

	/**
	 * 批量获取已上线套装
	 * 
	 * @param pids
	 * @param brand
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCoursePack> mutiGetOnlinePack(Collection<String> pids,
			String brand) {
		return mediaCtx.selectFrom(TCP)
				.where(TCP.PID.in(pids).and(TCP.BRAND.eq(brand)).and(TCP.STATUS.eq(DbField.online.name())))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCoursePack.class);
	}

	/**
	 * 批量获取套装名字
	 * 
	 * @param pids
	 * @return
	 */
	public Map<String, String> mutiGetPackName(Collection<String> pids) {
		return mediaCtx.select(TCP.PID, TCP.NAME).from(TCP).where(TCP.PID.in(pids)).fetchMap(TCP.PID, TCP.NAME);
	}

	/**
	 * 批量获取线上pack信息
	 *
	 * @param pids
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCoursePack> mutiGetOnlinePack(Collection<String> pids) {
		return mediaCtx.selectFrom(TCP).where(TCP.PID.in(pids).and(TCP.STATUS.eq(DbField.online.name())))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCoursePack.class);
	}

	/**
	 * 获取套装内所有视频
	 * 
	 * @param pid
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo> getPackVideos(String pid) {
		return mediaCtx.selectFrom(TCPV).where(TCPV.PID.eq(pid)).orderBy(TCPV.SEQ.asc())
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo.class);
	}

	/**
	 * 批量获取套装内所有视频
	 * 
	 * @param pids
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo> mutiGetPackVideos(Collection<String> pids) {
		// Sorting by pid first keeps each pack's videos contiguous and in SEQ order, so callers
		// can group the flat list in one pass.
		return mediaCtx.selectFrom(TCPV).where(TCPV.PID.in(pids)).orderBy(TCPV.PID.asc(), TCPV.SEQ.asc())
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo.class);
	}

	/**
	 * 获取套装视频wid
	 * 
	 * @param pid
	 * @return
	 */
	public List<String> getPackVideoWids(String pid) {
		// Only WID is selected and converted to String, giving the pack's video ids in SEQ order.
		return mediaCtx.select(TCPV.WID).from(TCPV).where(TCPV.PID.eq(pid)).orderBy(TCPV.SEQ.asc()).fetchInto(String.class);
	}

	/**
	 * 加学习计数
	 * 
	 * @param pid
	 * @param num
	 */
	public void increStudyCnt(String pid, int num) {
		// The increment is computed in SQL as STUDY_CNT plus num in one statement, so concurrent
		// calls add up without reading the value first; a negative num lowers the count.
		mediaCtx.update(TCP).set(TCP.STUDY_CNT, TCP.STUDY_CNT.add(num)).where(TCP.PID.eq(pid)).execute();
	}

	/**
	 * 获取套装内视频
	 * 
	 * @param wid
	 * @param pid
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo getPackVideo(String wid, String pid) {
		return mediaCtx.selectFrom(TCPV).where(TCPV.WID.eq(wid).and(TCPV.PID.eq(pid)))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo.class);
	}

	/**
	 * 计算已上线可售卖pack page计数
	 * 
	 * @param brand
	 * @param type
	 * @return
	 */
	public int cntOnlineOnSalePackPage(String brand, int type) {
		// Must keep the same four conditions as getOnlineOnSalePidsPage so the total matches the
		// pages.
		return mediaCtx.fetchCount(TCP, TCP.BRAND.eq(brand).and(TCP.STATUS.eq(DbField.online.name()))
				.and(TCP.SALE_STATUS.eq(1)).and(TCP.TYPE.eq(type)));
	}

	/**
	 * 获取已上线可售卖pids page
	 * 
	 * @param brand
	 * @param type
	 * @param start
	 * @param size
	 * @return
	 */
	public List<String> getOnlineOnSalePidsPage(String brand, int type, int start, int size) {
		// start is an offset: start 0, size 20 gives the 20 newest matching pids by CREATE_TIME.
		return mediaCtx.select(TCP.PID).from(TCP).where(
				TCP.BRAND.eq(brand).and(TCP.STATUS.eq(DbField.online.name())).and(TCP.SALE_STATUS.eq(1))
						.and(TCP.TYPE.eq(type)))
				.orderBy(TCP.CREATE_TIME.desc()).limit(start, size).fetchInto(String.class);
	}

	/**
	 * 通过wid获取pids
	 * 
	 * @param wid
	 * @return
	 */
	public List<String> getPidsByWid(String wid) {
		// One wid can sit in several packs, so several pids may come back; no online check is
		// applied here.
		return mediaCtx.select(TCPV.PID).from(TCPV).where(TCPV.WID.eq(wid)).fetchInto(String.class);
	}

	/**
	 * 获取所有套装简单
	 * 
	 * @param brand
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoCoursePack> getAllSimplePack(String brand) {
		// Only PID and NAME are filled in the returned packs, and status is not filtered.
		return mediaCtx.select(TCP.PID, TCP.NAME).from(TCP).where(TCP.BRAND.eq(brand))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoCoursePack.class);
	}

	/**
	 * 统计母课 count
	 * 
	 * @param wids
	 * @param pid
	 * @return
	 */
	public Integer cntMaster(Collection<String> wids, String pid) {
		// Counts distinct SERIE_ID among the given wids in this pack: wids with serie ids A, A and
		// B give 2.
		return mediaCtx.select(DSL.countDistinct(TCPV.SERIE_ID)).from(TCPV).where(TCPV.WID.in(wids).and(TCPV.PID.eq(pid)))
				.fetchAnyInto(Integer.class);
	}

	/**
	 * 通过关键字搜索 count
	 * 
	 * @param brand
	 * @param keyword
	 * @return
	 */
	public Integer cntByKeywordPage(String brand, String keyword) {
		return mediaCtx.fetchCount(TCP, genByKeywordPageWhere(brand, keyword));
	}

	/**
	 * 通过关键字搜索 page
	 * 
	 * @param brand
	 * @param keyword
	 * @param start
	 * @param size
	 * @return
	 */
	public List<String> getByKeywordPage(String brand, String keyword, int start, int size) {
		return mediaCtx.select(TCP.PID).from(TCP).where(genByKeywordPageWhere(brand, keyword)).orderBy(TCP.CREATE_TIME.desc())
				.limit(start, size).fetchInto(String.class);
	}

	private Condition genByKeywordPageWhere(String brand, String keyword) {
		// keyword is wrapped in % on both sides for a contains match, so keyword "art" matches
		// names containing art anywhere.
		return TCP.BRAND.eq(brand).and(TCP.STATUS.eq(DbField.online.name())).and(TCP.SALE_STATUS.eq(1))
				.and(TCP.NAME.like("%" + keyword + "%"));
	}

}
