/*
 * Reads a brand's tags and the online, on-sale course or playlist entries filed under a tag. Tag
 * reads fill only ID and NAME. Entry reads filter on BRAND, TID, STATUS equal to the DbField
 * online name, and SALE_STATUS 1. The count and page methods repeat that filter so the total
 * matches the pages.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.DbField;
import com.jz.jooq.media.tables.TomatoTagCoursePlaylist;
import com.jz.jooq.media.tables.TomatoTagInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoTagRepository extends MediaBaseRepository {

    private static final TomatoTagInfo TTI = com.jz.jooq.media.Tables.TOMATO_TAG_INFO;
    private static final TomatoTagCoursePlaylist TTCP = com.jz.jooq.media.Tables.TOMATO_TAG_COURSE_PLAYLIST;

    /**
     * Ordered by SEQ ascending, with only ID and NAME filled in the returned objects.
     */
    public List<com.jz.jooq.media.tables.pojos.TomatoTagInfo> listTags(String brand) {
        return mediaCtx.select(TTI.ID, TTI.NAME)
                .from(TTI)
                .where(TTI.BRAND.eq(brand))
                .orderBy(TTI.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.TomatoTagInfo.class);
    }

    public com.jz.jooq.media.tables.pojos.TomatoTagInfo getTag(String brand, String tid) {
        return mediaCtx.select(TTI.ID, TTI.NAME)
                .from(TTI)
                .where(TTI.BRAND.eq(brand).and(TTI.ID.eq(tid)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoTagInfo.class);
    }

    /**
     * Tids not found for the brand are dropped, and the order is left to the database.
     */
    public List<com.jz.jooq.media.tables.pojos.TomatoTagInfo> mutiGetTags(String brand, Collection<String> tids) {
        return mediaCtx.select(TTI.ID, TTI.NAME)
                .from(TTI)
                .where(TTI.BRAND.eq(brand).and(TTI.ID.in(tids)))
                .fetchInto(com.jz.jooq.media.tables.pojos.TomatoTagInfo.class);
    }

    public int cntOnlineOnSalePCsPage(String brand, String tid) {
        return mediaCtx.fetchCount(TTCP,
                TTCP.BRAND.eq(brand)
                        .and(TTCP.TID.eq(tid))
                        .and(TTCP.STATUS.eq(DbField.online.name()))
                        .and(TTCP.SALE_STATUS.eq(1)));
    }

    /**
     * Sorted by SEQ descending, so the highest SEQ comes first. Start is a row offset, so start 0
     * and size 10 give the first ten. Keep this where clause identical to cntOnlineOnSalePCsPage
     * or the page count will drift.
     */
    public List<com.jz.jooq.media.tables.pojos.TomatoTagCoursePlaylist> getOnlineOnSalePCsPage(String brand, String tid, int start, int size) {
        return mediaCtx.select(TTCP.PID, TTCP.TYPE)
                .from(TTCP)
                .where(TTCP.BRAND.eq(brand)
                        .and(TTCP.TID.eq(tid))
                        .and(TTCP.STATUS.eq(DbField.online.name()))
                        .and(TTCP.SALE_STATUS.eq(1)))
                .orderBy(TTCP.SEQ.desc())
                .limit(start, size)
                .fetchInto(com.jz.jooq.media.tables.pojos.TomatoTagCoursePlaylist.class);
    }
}
