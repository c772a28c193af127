/*
 * Queries works themes and the relation table that links themes to works, through mediaCtx.
 * "Online" here means STATUS equals AuditStatus.online's code. countOnlineTheme and
 * findOnlineThemeIds share that filter, so together they drive a paged list of ids. Those ids can
 * then be expanded with findThemeInfo or mutiGetThemeInfos, or narrowed with
 * filterRevealableThemeIds.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.AuditStatus;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.WorksInfo;
import com.jz.jooq.media.tables.WorksTheme;
import com.jz.jooq.media.tables.WorksThemeRelation;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class WorksThemeRepository extends MediaBaseRepository {
	/*
	 * 作品主题表
	 */
    private static final WorksTheme WT=Tables.WORKS_THEME;
    /*
     * 作品主题关联表
     */
    private static final WorksThemeRelation TR=Tables.WORKS_THEME_RELATION;
    /*
     * 作品信息表
     */
    private static final WorksInfo WI=Tables.WORKS_INFO;

    /**
     * 查询在线的主题信息
     *
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTheme> findSimpleOnlineTheme() {
        // Only id, seq and last-updated are fetched, so the other pojo fields stay unset. No
        // ordering is applied.
        return mediaCtx.select(WT.ID, WT.SEQ, WT.LAST_UPDATED).from(WT).where(WT.STATUS.eq(AuditStatus.online.getCode())).fetchInto(com.jz.jooq.media.tables.pojos.WorksTheme.class);
    }

    /**
     * 在线主题的数量
     *
     * @return
     */
    public int countOnlineTheme() {

        // Uses the same condition as findOnlineThemeIds, so the count matches the total that
        // paging walks through.
        return mediaCtx.fetchCount(WT, WT.STATUS.eq(AuditStatus.online.getCode()));
    }

    /**
     * 在线主题id
     *
     * @param start
     * @param size
     * @return
     */
    public List<String> findOnlineThemeIds(int start, int size) {

        // Sorts by SEQ descending, with LAST_UPDATED descending breaking ties. limit(start, size)
        // is offset then count: start 20 and size 10 return the 21st through 30th ids.
        return mediaCtx.select(WT.ID).from(WT).where(WT.STATUS.eq(AuditStatus.online.getCode()))
                .orderBy(WT.SEQ.desc(), WT.LAST_UPDATED.desc()).limit(start, size).fetchInto(String.class);

    }

    /**
     * 主题详情
     *
     * @param tids
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTheme> findThemeInfo(Collection<String> tids) {
        // sortAsc(tids) orders rows by each id's position in tids, so results follow the caller's
        // order. Ids without a row are skipped. No status filter is applied.
        return mediaCtx.selectFrom(WT).where(WT.ID.in(tids))
                .orderBy(WT.ID.sortAsc(tids))
                .fetchInto(com.jz.jooq.media.tables.pojos.WorksTheme.class);
    }

    /**
     * 多主题信息
     *
     * @param tids
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksTheme> mutiGetThemeInfos(Collection<String> tids) {

        // Unlike findThemeInfo, the rows come back in no defined order, and no status filter is
        // applied.
        return mediaCtx.selectFrom(WT).where(WT.ID.in(tids)).fetchInto(com.jz.jooq.media.tables.pojos.WorksTheme.class);
    }

    /**
     * 过滤可见的主题
     *
     * @return
     */
    public List<String> filterRevealableThemeIds(Collection<String> tids) {
        // A theme is kept when at least one linked work has IS_OPEN of 1 or more and online
        // status. selectDistinct collapses a theme with many such works into one id. Themes with
        // no relation rows drop out.
        return mediaCtx.selectDistinct(TR.THEME_ID).from(TR.join(WI).on(TR.WORK_ID.eq(WI.ID)))
                .where(TR.THEME_ID.in(tids)
                        .and(WI.IS_OPEN.ge(1))
                        .and(WI.STATUS.eq(AuditStatus.online.getCode())))
                .fetchInto(String.class);
    }

    /**
     * tid 对应的wid
     *
     * @param tid
     * @return
     */
    public List<String> getWorkIdForThemeId(String tid) {

        // Returns every linked work id, regardless of the work's status or openness.
        return mediaCtx.select(TR.WORK_ID).from(TR).where(TR.THEME_ID.eq(tid)).fetchInto(String.class);
    }
}
