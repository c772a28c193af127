/*
 * Reads per-week video lists and keeps a running number per week in a separate table; increNum
 * adds to that number and getNum reads it back.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoWeekData;
import com.jz.jooq.media.tables.TomatoWeekVideo;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoWeekRepository extends MediaBaseRepository {

    private static final TomatoWeekVideo TWV = Tables.TOMATO_WEEK_VIDEO;
    private static final TomatoWeekData TWD = Tables.TOMATO_WEEK_DATA;
    
    /**
     * Includes days up to and including maxDays, sorted by DAYS and then by TYPE.
     */
    public List<com.jz.jooq.media.tables.pojos.TomatoWeekVideo> getWeekVideos(String week, int maxDays) {
        return mediaCtx.selectFrom(TWV)
                .where(TWV.WEEK.eq(week).and(TWV.DAYS.le(maxDays)))
                .orderBy(TWV.DAYS.asc(), TWV.TYPE.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.TomatoWeekVideo.class);
    }
    
    /**
     * Insert-or-add: with no row for the week, num is inserted (3 gives 3). When the insert hits a
     * duplicate key, num is added to the stored value instead (a later 2 gives 5).
     */
    public void increNum(String week, int num) {
        mediaCtx.insertInto(TWD, TWD.WEEK, TWD.NUM)
                .values(week, num)
                .onDuplicateKeyUpdate()
                .set(TWD.NUM, TWD.NUM.add(num))
                .execute();
    }
    
    public int getNum(String week) {
        Integer rs = mediaCtx.select(TWD.NUM)
                .from(TWD)
                .where(TWD.WEEK.eq(week))
                .fetchAnyInto(Integer.class);
        // A week with no row reads as 0 instead of null.
        return rs != null ? rs : 0;
    }
}
