/*
 * Reads and writes redemption data through jOOQ queries on the inherited mediaCtx: activities,
 * their batches, the redeem row for each code, and the gifts attached to a code. A code's row is
 * looked up, the user's other rows in the same activity are checked, and then the row is claimed
 * by an update that fills in the owner fields and fetch time. The count and page queries for a
 * user share one filter, so a pager can pair them.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.RedeemActivity;
import com.jz.jooq.media.tables.RedeemActivityBatch;
import com.jz.jooq.media.tables.RedeemGift;
import com.jz.jooq.media.tables.RedeemInfo;
import com.jz.jooq.media.tables.records.RedeemGiftRecord;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class RedeemRepository extends MediaBaseRepository {

	private static final RedeemActivity RA = Tables.REDEEM_ACTIVITY;
	private static final RedeemActivityBatch RAB = Tables.REDEEM_ACTIVITY_BATCH;
	private static final RedeemInfo RI = Tables.REDEEM_INFO;
	private static final RedeemGift RG = Tables.REDEEM_GIFT;

	/**
	 * 获取兑换活动
	 * 
	 * @param activityId
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.RedeemActivity getActivity(String activityId) {
		return mediaCtx.selectFrom(RA).where(RA.ACTIVITY_ID.eq(activityId))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.RedeemActivity.class);
	}

	public Map<String, String> mutiGetActivityId2NameMap(Collection<String> activityIds) {
		// Builds an id-to-name map from the two selected columns only; ids with no row are simply
		// absent from the map.
		return mediaCtx.select(RA.ACTIVITY_ID, RA.NAME).from(RA).where(RA.ACTIVITY_ID.in(activityIds))
				.fetchMap(RA.ACTIVITY_ID, RA.NAME);
	}

	/**
	 * 获取兑换批次
	 * 
	 * @param batchId
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.RedeemActivityBatch getBatch(String batchId) {
		return mediaCtx.selectFrom(RAB).where(RAB.BATCH_ID.eq(batchId))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.RedeemActivityBatch.class);
	}

	/**
	 * 获取兑换信息
	 * 
	 * @param redeemCode
	 * @return
	 */
	public com.jz.jooq.media.tables.pojos.RedeemInfo getRedeemInfo(String redeemCode) {
		return mediaCtx.selectFrom(RI).where(RI.REDEEM_CODE.eq(redeemCode))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.RedeemInfo.class);
	}

	/**
	 * 此人是否兑换过本次活动的其余兑换码
	 * 
	 * @param puid
	 * @param activityId
	 * @return
	 */
	public boolean existOtherJoined(String puid, String activityId) {
		// True when any row of the activity already carries this puid, whichever code it belongs
		// to; it must run before fetchRedeem, since after that update the claimed row itself would
		// match.
		return mediaCtx.fetchExists(RI, RI.PUID.eq(puid).and(RI.ACTIVITY_ID.eq(activityId)));
	}

	/**
	 * 兑换
	 * 
	 * @param redeemCode
	 * @param puid
	 * @param suid
	 * @param schoolId
	 * @param type
	 * @param fetchTime
	 */
	public void fetchRedeem(String redeemCode, String puid, String suid, String schoolId, int type, long fetchTime) {
		// Writes all owner fields in one update keyed by code; the row count from execute is
		// discarded, so an unknown code changes nothing and raises no error.
		mediaCtx.update(RI).set(RI.PUID, puid).set(RI.SUID, suid).set(RI.SCHOOL_ID, schoolId).set(RI.TYPE, type)
				.set(RI.FETCH_TIME, fetchTime).where(RI.REDEEM_CODE.eq(redeemCode)).execute();
	}

	/**
	 * 计算获取我的兑换列表计数
	 * 
	 * @param puid
	 * @return
	 */
	public int cntMyRedeemPage(String puid) {
		return mediaCtx.fetchCount(RI, RI.PUID.eq(puid));
	}

	/**
	 * 获取我的兑换列表
	 * 
	 * @param puid
	 * @param start
	 * @param size
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.RedeemInfo> getMyRedeemPage(String puid, int start, int size) {
		// start is a row offset and size a row count: start 20, size 10 returns the 21st to 30th
		// claims, newest fetch time first.
		return mediaCtx.selectFrom(RI).where(RI.PUID.eq(puid)).orderBy(RI.FETCH_TIME.desc()).limit(start, size)
				.fetchInto(com.jz.jooq.media.tables.pojos.RedeemInfo.class);
	}

	/**
	 * 创建礼物
	 * 
	 * @param records
	 */
	public void createGifts(List<RedeemGiftRecord> records) {
		mediaCtx.batchInsert(records).execute();
	}

	/**
	 * 获取兑换码对应的所有礼物
	 * 
	 * @param redeemCode
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.RedeemGift> getRedeemGifts(String redeemCode) {
		// in with a single value behaves like an equality match; sorting by ascending id keeps the
		// gift order stable between calls.
		return mediaCtx.selectFrom(RG).where(RG.REDEEM_CODE.in(redeemCode)).orderBy(RG.ID.asc())
				.fetchInto(com.jz.jooq.media.tables.pojos.RedeemGift.class);
	}

}
