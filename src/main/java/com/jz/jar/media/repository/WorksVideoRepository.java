/*
 * Looks up a work's video row by the work's id through mediaCtx and maps it into the generated
 * WorksVideo pojo.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.WorksVideo;
import com.jz.jooq.media.tables.records.WorksAuthorRecord;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class WorksVideoRepository extends MediaBaseRepository implements BaseConditionRepository<WorksAuthorRecord>{
	/*
	 * 作品视频信息表
	 */
    private static final WorksVideo WV=Tables.WORKS_VIDEO;

    /**
     * 获取作品视频信息
     *
     * @param wid
     * @return
     */
    public com.jz.jooq.media.tables.pojos.WorksVideo getVideo(String wid) {
        // fetchAny gives null when no row has this WID, and an arbitrary row when several do.
        return mediaCtx.selectFrom(WV).where(WV.WID.eq(wid)).fetchAnyInto(com.jz.jooq.media.tables.pojos.WorksVideo.class);
    }
}
