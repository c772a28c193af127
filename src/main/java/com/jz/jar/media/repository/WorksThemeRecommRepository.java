/*
 * Reads theme recommendation rows through the inherited jOOQ context mediaCtx and maps them into
 * the generated WorksThemeRecomm pojo. The online listing joins each recommendation to its theme
 * and keeps a row only when both carry the online audit code. The picture lookup reads the
 * recommendation table alone, with no status filter.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.AuditStatus;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.WorksTheme;
import com.jz.jooq.media.tables.WorksThemeRecomm;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class WorksThemeRecommRepository extends MediaBaseRepository {
	
    private static final WorksThemeRecomm TR=Tables.WORKS_THEME_RECOMM;
    private static final WorksTheme WT=Tables.WORKS_THEME;

    /**
     * 查询在线的推荐
     *
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksThemeRecomm> findOnlineThemeRecommon() {
        // Only four columns are selected, so the other pojo fields stay unset after fetchInto. The
        // inner join drops recommendations whose theme row is missing. Ordering by TR.ID gives a
        // stable sequence across calls.
        return mediaCtx.select(TR.NAME, TR.PIC, TR.THEME_ID, TR.CONF)
                .from(TR.join(WT).on(TR.THEME_ID.eq(WT.ID)))
                .where(TR.STATUS.eq(AuditStatus.online.getCode())
                        .and(WT.STATUS.eq(AuditStatus.online.getCode())))
                .orderBy(TR.ID.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.WorksThemeRecomm.class);
    }

    /**
     * 多主题推荐的图片
     *
     * @param themeIds
     * @return
     */
    public List<com.jz.jooq.media.tables.pojos.WorksThemeRecomm> mutiGetRecommPicsByThemeIds(Collection<String> themeIds) {
        // There is no status filter and no ordering. A theme with several recommendation rows
        // yields several entries, and ids with no row are simply absent.
        return mediaCtx.select(TR.THEME_ID, TR.PIC)
                .from(TR)
                .where(TR.THEME_ID.in(themeIds))
                .fetchInto(com.jz.jooq.media.tables.pojos.WorksThemeRecomm.class);
    }
}
