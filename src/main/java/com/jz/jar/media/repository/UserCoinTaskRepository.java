/*
 * Stores coin-task settings, one-off task records and per-day task rows; records and day rows are
 * scoped by uid and brand. Records are plain inserts, checked with isExistTaskRecord or
 * mutiGetOnceTaskRecord. Day rows carry a type and a date, are inserted with duplicates ignored,
 * and are read singly, from a minimum date, or for a list of type and date pairs.
 */
package com.jz.jar.media.repository;

import com.google.common.collect.Lists;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.UserCoinTaskDay;
import com.jz.jooq.media.tables.UserCoinTaskRecord;
import com.jz.jooq.media.tables.UserCoinTaskSetting;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.jooq.Condition;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserCoinTaskRepository extends MediaBaseRepository {

    private static final UserCoinTaskSetting UCTS = Tables.USER_COIN_TASK_SETTING;
    private static final UserCoinTaskRecord UCTR = Tables.USER_COIN_TASK_RECORD;
    private static final UserCoinTaskDay UCTD = Tables.USER_COIN_TASK_DAY;

    public List<com.jz.jooq.media.tables.pojos.UserCoinTaskSetting> listSettings() {
        return mediaCtx.selectFrom(UCTS).fetchInto(com.jz.jooq.media.tables.pojos.UserCoinTaskSetting.class);
    }
    
    public boolean isExistTaskRecord(String uid, String brand, String taskId) {
        return mediaCtx.fetchExists(UCTR, UCTR.UID.eq(uid).and(UCTR.BRAND.eq(brand)).and(UCTR.TASK_ID.eq(taskId)));
    }
    
    /**
     * Returns which of the given task ids already have a record for this user and brand. Ids
     * without a record are absent.
     */
    public List<String> mutiGetOnceTaskRecord(String uid, String brand, Collection<String> taskIds) {
        return mediaCtx.select(UCTR.TASK_ID)
                .from(UCTR)
                .where(UCTR.UID.eq(uid).and(UCTR.BRAND.eq(brand)).and(UCTR.TASK_ID.in(taskIds)))
                .fetchInto(String.class);
    }
    
    public void createTaskRecord(String uid, String brand, String taskId, Integer num) {
        // This insert has no duplicate-key clause, so if it collides with an existing key the
        // database error surfaces from execute. CREATED is the current epoch milliseconds.
        mediaCtx.insertInto(UCTR, UCTR.UID, UCTR.BRAND, UCTR.TASK_ID, UCTR.NUM, UCTR.CREATED)
                .values(uid, brand, taskId, num, System.currentTimeMillis())
                .execute();
    }
    
    public void createTaskDay(String uid, String brand, String type, String date, Integer num, Integer taskDays) {
        // Duplicates are ignored, so a second call for the same key keeps the first row's NUM and
        // TASK_DAYS.
        mediaCtx.insertInto(UCTD, UCTD.UID, UCTD.BRAND, UCTD.TYPE, UCTD.DATE, UCTD.NUM, UCTD.TASK_DAYS, UCTD.CREATED)
                .values(uid, brand, type, date, num, taskDays, System.currentTimeMillis())
                .onDuplicateKeyIgnore()
                .execute();
    }
    
    public com.jz.jooq.media.tables.pojos.UserCoinTaskDay getTaskDay(String uid, String brand, String type, String date) {
        return mediaCtx.selectFrom(UCTD)
                .where(UCTD.UID.eq(uid).and(UCTD.BRAND.eq(brand)).and(UCTD.TYPE.eq(type)).and(UCTD.DATE.eq(date)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.UserCoinTaskDay.class);
    }
    
    public List<com.jz.jooq.media.tables.pojos.UserCoinTaskDay> getRecentTaskDay(String uid, String brand, String type, String minDate) {
        // DATE is compared as text, so >= means on or after minDate only when both strings use the
        // same fixed-width format.
        return mediaCtx.selectFrom(UCTD)
                .where(UCTD.UID.eq(uid).and(UCTD.BRAND.eq(brand)).and(UCTD.TYPE.eq(type)).and(UCTD.DATE.ge(minDate)))
                .fetchInto(com.jz.jooq.media.tables.pojos.UserCoinTaskDay.class);
    }
    
    public List<com.jz.jooq.media.tables.pojos.UserCoinTaskDay> mutiGetTaskDay(String uid, String brand, List<Pair<String, String>> typeDatePairs) {
        // Each pair becomes (TYPE = left AND DATE = right), and the pairs are ORed together. For
        // example, [(a, d1), (b, d2)] matches those two exact combinations, not a with d2.
        List<Condition> conditions = Lists.newArrayList();
        for (Pair<String, String> p : typeDatePairs) {
            conditions.add(UCTD.TYPE.eq(p.getLeft()).and(UCTD.DATE.eq(p.getRight())));
        }
        return mediaCtx.selectFrom(UCTD)
                .where(UCTD.UID.eq(uid).and(UCTD.BRAND.eq(brand)).and(DSL.or(conditions)))
                .fetchInto(com.jz.jooq.media.tables.pojos.UserCoinTaskDay.class);
    }
}
