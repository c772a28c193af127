/*
 * Stores and reads treasure rows tied to works, where STATUS 1 marks a paid row. finishPay sets
 * that status, and every read except getTreasureById filters on it. Recommended listings also
 * require RECOM = 1 and sort by WEIGHT descending. cntRecomTreasurePage and getRecomTreasurePage
 * share one filter so they can be used together for paging.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.WorksTreasure;
import com.jz.jooq.media.tables.records.WorksTreasureRecord;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class WorksTreasureRepository extends MediaBaseRepository {

    private static final WorksTreasure WT=Tables.WORKS_TREASURE;

    /**
     * 添加宝贝
     *
     * @param record
     */
    public void createTreasure(WorksTreasureRecord record) {
        // A batch of one record sends a single insert. The record's fields, including its status,
        // are written as the caller set them.
        mediaCtx.batchInsert(record).execute();
    }

    /**
     * 查询宝贝
     *
     * @param id
     * @return
     */
    public com.jz.jooq.media.tables.pojos.WorksTreasure getTreasureById(String id) {
        // fetchAny returns the first matching row, or null when the id is not found.
        return mediaCtx.selectFrom(WT).where(WT.ID.eq(id)).fetchAnyInto(com.jz.jooq.media.tables.pojos.WorksTreasure.class);
    }

    /**
     * 查询支付成功的宝贝
     *
     * @param workId
     * @return
     */
    public com.jz.jooq.media.tables.pojos.WorksTreasure getPayedTreasureByWorkId(String workId) {
        // With no ordering, a work that has several paid rows returns an arbitrary one. null means
        // the work has no paid row.
        return mediaCtx.selectFrom(WT)
                .where(WT.WORK_ID.eq(workId)
                        .and(WT.STATUS.eq(1)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.WorksTreasure.class);
    }

    /**
     * 批量查询有支付成功宝贝的作品
     *
     * @param workIds
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTreasure> mutiGetPayedTreasureByWorkIds(Collection<String> workIds) {
        // Returns one entry per paid row, so a work may appear several times or not at all.
        return mediaCtx.selectFrom(WT)
                .where(WT.WORK_ID.in(workIds)
                        .and(WT.STATUS.eq(1)))
                .fetchInto(com.jz.jooq.media.tables.pojos.WorksTreasure.class);
    }

    /**
     * 过滤已经购买的作品
     *
     * @param workIds
     * @return
     */
    public List<String> filterPayedWorkIds(Collection<String> workIds) {
        // Not distinct: a work with two paid rows appears twice in the list.
        return mediaCtx.select(WT.WORK_ID).from(WT).where(WT.WORK_ID.in(workIds).and(WT.STATUS.eq(1)))
                .fetchInto(String.class);
    }

    /**
     * 获取宝贝
     *
     * @param size
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTreasure> getRecomTreasures(int size) {
        // Takes the top size rows by weight, with no offset. Rows with equal weight have no
        // defined order.
        return mediaCtx.selectFrom(WT).where(WT.RECOM.eq(1)
                .and(WT.STATUS.eq(1)))
                .orderBy(WT.WEIGHT.desc()).limit(size).fetchInto(com.jz.jooq.media.tables.pojos.WorksTreasure.class);
    }

    /**
     * 完成支付
     *
     * @param orderId
     * @param payMoney
     * @param paymentMode
     * @param onlinePayTradeId
     */
    public void finishPay(String orderId, BigDecimal payMoney, String paymentMode, String onlinePayTradeId) {
        // Matches orderId against the row id. Sets STATUS to 1 so the paid queries pick the row
        // up, resets REGISTER_STATUS to 0 and stamps PAY_TIME in epoch milliseconds. If no row
        // matches, nothing changes and no error is raised.
        mediaCtx.update(WT).set(WT.PAY_MONEY, payMoney)
                .set(WT.PAYMENT_MODE, paymentMode)
                .set(WT.ONLINE_PAY_TRADE_ID, onlinePayTradeId)
                .set(WT.STATUS, 1)
                .set(WT.REGISTER_STATUS, 0)
                .set(WT.PAY_TIME, System.currentTimeMillis())
                .where(WT.ID.eq(orderId)).execute();
    }

    /**
     * 推荐作品 的数量
     *
     * @return
     */
    public int cntRecomTreasurePage() {
        // Same condition as getRecomTreasurePage, so the count equals the number of rows that
        // paging can reach.
        return mediaCtx.fetchCount(WT, WT.RECOM.eq(1)
                .and(WT.STATUS.eq(1)));
    }

    /**
     * 推荐作品
     *
     * @param start
     * @param size
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTreasure> getRecomTreasurePage(int start, int size) {
        // limit(start, size) is offset then count; for example, 0 and 10 return the ten heaviest
        // rows.
        return mediaCtx.selectFrom(WT).where(WT.RECOM.eq(1)
                .and(WT.STATUS.eq(1)))
                .orderBy(WT.WEIGHT.desc()).limit(start, size).fetchInto(com.jz.jooq.media.tables.pojos.WorksTreasure.class);
    }
}
