/*
 * Reads AI lesson, section, material and pack camp data through the jOOQ context mediaCtx
 * inherited from MediaBaseRepository. Each method runs one query. Sections and materials come back
 * in SEQ order, and single-row lookups use fetchAny, so they return null when nothing matches.
 * Camp lookups are keyed by pack id plus open time, and the same pair selects lesson times in the
 * camp sequence table.
 */
package com.jz.jar.media.repository;

import com.google.common.collect.Lists;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.AiLesson;
import com.jz.jooq.media.tables.AiLessonSection;
import com.jz.jooq.media.tables.AiLessonSectionMaterial;
import com.jz.jooq.media.tables.AiMaterial;
import com.jz.jooq.media.tables.AiPackCamp;
import com.jz.jooq.media.tables.AiPackCampSeq;
import com.jz.jooq.media.tables.AiPackSerie;
import com.jz.jooq.media.tables.pojos.UserAiPack;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jooq.Condition;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Repository;

@Repository
public class AiRepository extends MediaBaseRepository {
    private static final AiLesson AL = Tables.AI_LESSON;
    private static final AiLessonSection ALS = Tables.AI_LESSON_SECTION;
    private static final AiLessonSectionMaterial ALSM = Tables.AI_LESSON_SECTION_MATERIAL;
    private static final AiMaterial AM = Tables.AI_MATERIAL;
    private static final AiPackSerie APS = Tables.AI_PACK_SERIE;
    private static final AiPackCamp APC = Tables.AI_PACK_CAMP;
    private static final AiPackCampSeq APCS = Tables.AI_PACK_CAMP_SEQ;

    public com.jz.jooq.media.tables.pojos.AiLesson getLesson(String aid) {
        return mediaCtx.selectFrom(AL).where(AL.AID.eq(aid))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.AiLesson.class);
    }

    /**
     * Only rows with STATUS 1 are returned, and the result is in no fixed order. An empty aids
     * collection yields an IN over nothing, which matches no rows.
     */
    public List<com.jz.jooq.media.tables.pojos.AiLesson> mutiGetOnlineLesson(Collection<String> aids) {
        return mediaCtx.selectFrom(AL).where(AL.AID.in(aids).and(AL.STATUS.eq(1)))
                .fetchInto(com.jz.jooq.media.tables.pojos.AiLesson.class);
    }

    public List<com.jz.jooq.media.tables.pojos.AiLessonSection> getAiSections(String aid) {
        return mediaCtx.selectFrom(ALS).where(ALS.AID.eq(aid)).orderBy(ALS.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.AiLessonSection.class);
    }

    public List<String> getAiSectionIds(String aid) {
        return mediaCtx.select(ALS.SECTION_ID).from(ALS).where(ALS.AID.eq(aid)).orderBy(ALS.SEQ.asc())
                .fetchInto(String.class);
    }

    public List<com.jz.jooq.media.tables.pojos.AiLessonSectionMaterial> getAiMaterials(String aid) {
        return mediaCtx.selectFrom(ALSM).where(ALSM.AID.eq(aid)).orderBy(ALSM.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.AiLessonSectionMaterial.class);
    }

    public List<String> getAiMaterialIdsInSection(String aid, String sectionId) {
        return mediaCtx.select(ALSM.MATERIAL_ID).from(ALSM)
                .where(ALSM.AID.eq(aid).and(ALSM.SECTION_ID.eq(sectionId)))
                .orderBy(ALSM.SEQ.asc())
                .fetchInto(String.class);
    }

    public List<com.jz.jooq.media.tables.pojos.AiMaterial> mutiGetOnlineMaterials(Collection<String> ids) {
        return mediaCtx.selectFrom(AM).where(AM.ID.in(ids).and(AM.STATUS.eq(1)))
                .fetchInto(com.jz.jooq.media.tables.pojos.AiMaterial.class);
    }

    public List<com.jz.jooq.media.tables.pojos.AiPackSerie> getSeries(String pid) {
        return mediaCtx.selectFrom(APS).where(APS.PID.eq(pid)).orderBy(APS.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.AiPackSerie.class);
    }

    //可报名的训练营 按openTime快到前排序
    public List<com.jz.jooq.media.tables.pojos.AiPackCamp> getJoinAbleCampsTimeName(String pid) {
        // A camp can be joined while its SIGN_END_TIME is at or after the current time. The
        // earliest OPEN_TIME comes first.
        return mediaCtx.selectFrom(APC)
                .where(APC.PID.eq(pid).and(APC.SIGN_END_TIME.ge(System.currentTimeMillis())))
                .orderBy(APC.OPEN_TIME.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.AiPackCamp.class);
    }

    // 最快开营可报名的训练营 与上面方法要同步
    public Long getRecentJoinAbleCamp(String pid) {
        // Uses the same filter and order as the method above and keeps only the first row's
        // OPEN_TIME. If the two queries drift apart, this value stops matching the head of that
        // list. Returns null when no camp is joinable.
        return mediaCtx.select(APC.OPEN_TIME).from(APC)
                .where(APC.PID.eq(pid).and(APC.SIGN_END_TIME.ge(System.currentTimeMillis())))
                .orderBy(APC.OPEN_TIME.asc()).limit(1).fetchAnyInto(Long.class);
    }

    public com.jz.jooq.media.tables.pojos.AiPackCamp getCamp(String pid, long openTime) {
        return mediaCtx.selectFrom(APC).where(APC.PID.eq(pid).and(APC.OPEN_TIME.eq(openTime)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.AiPackCamp.class);
    }

    /**
     * Builds a map from lesson SEQ to LESSON_TIME for one camp. jOOQ's fetchMap throws if a SEQ
     * appears twice.
     */
    public Map<Integer, Long> getCampLessonTimeMap(String pid, long openTime) {
        return mediaCtx.select(APCS.SEQ,APCS.LESSON_TIME).from(APCS)
                .where(APCS.PID.eq(pid).and(APCS.OPEN_TIME.eq(openTime)))
                .fetchMap(APCS.SEQ, APCS.LESSON_TIME);
    }

    public Long getLessonTime(String pid, Long openTime, int seq) {
        return mediaCtx.select(APCS.LESSON_TIME).from(APCS)
                .where(APCS.PID.eq(pid).and(APCS.OPEN_TIME.eq(openTime)).and(APCS.SEQ.eq(seq)))
                .fetchAnyInto(Long.class);
    }

    /**
     * Returns null, not an empty list, when uaps is null or empty.
     */
    public List<com.jz.jooq.media.tables.pojos.AiPackCampSeq> mutiGetCampLessonTimes(List<UserAiPack> uaps, Long startTime, Long endTime) {
        if (ArrayMapTools.isEmpty(uaps)) {
            return null;
        }
        // One condition per pack is ORed together. For example, packs (a, t1) and (b, t2) give
        // (PID=a AND OPEN_TIME=t1) OR (PID=b AND OPEN_TIME=t2).
        List<Condition> conditions = Lists.newArrayList();
        for (UserAiPack uap : uaps) {
            conditions.add(APCS.PID.eq(uap.getPid()).and(APCS.OPEN_TIME.eq(uap.getOpenTime())));
        }
        Condition c = DSL.or(conditions);
        // The time window is applied only when both bounds are given, and BETWEEN includes both
        // ends. With only one bound, every lesson time of the matched camps is returned.
        if (startTime != null && endTime != null) {
            c = c.and(APCS.LESSON_TIME.between(startTime, endTime));
        }
        return mediaCtx.selectFrom(APCS).where(c).fetchInto(com.jz.jooq.media.tables.pojos.AiPackCampSeq.class);
    }

    public com.jz.jooq.media.tables.pojos.AiPackSerie getSerie(String pid, String serieId) {
        return mediaCtx.selectFrom(APS).where(APS.PID.eq(pid).and(APS.SERIE_ID.eq(serieId)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.AiPackSerie.class);
    }

    /**
     * Returns the subset of materialIds that belong to the lesson aid, ordered by their SEQ in
     * that lesson rather than by the input order.
     */
    public List<String> getAiLessonMaterialIds(String aid, Collection<String> materialIds) {
        return mediaCtx.select(ALSM.MATERIAL_ID).from(ALSM)
                .where(ALSM.AID.eq(aid).and(ALSM.MATERIAL_ID.in(materialIds)))
                .orderBy(ALSM.SEQ.asc())
                .fetchInto(String.class);
    }

    /**
     * Keeps the ids whose TYPE equals type, in no fixed order. Unknown ids are dropped.
     */
    public List<String> filterMaterialIdsByType(Collection<String> materialIds, String type) {
        return mediaCtx.select(AM.ID).from(AM)
                .where(AM.ID.in(materialIds).and(AM.TYPE.eq(type)))
                .fetchInto(String.class);
    }

    public String getMaterialTypeById(String id) {
        return mediaCtx.select(AM.TYPE).from(AM).where(AM.ID.eq(id)).fetchAnyInto(String.class);
    }
}
