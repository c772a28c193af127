/*
 * Lazily created repository querying PlayabcHome rows through the inherited mediaCtx.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.PlayabcHome;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class PlayabcHomeRepository extends MediaBaseRepository {

    private static final PlayabcHome PH = Tables.PLAYABC_HOME;

    public List<com.jz.jooq.media.tables.pojos.PlayabcHome> findPlayabcHomes(String ver, int maxId) {
        // Keeps rows matching ver with id at most maxId, so maxId 5 includes id 5; no match gives
        // an empty list.
        return mediaCtx.selectFrom(PH)
                .where(PH.VER.eq(ver).and(PH.ID.le(maxId)))
                .orderBy(PH.ID.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.PlayabcHome.class);
    }
}
