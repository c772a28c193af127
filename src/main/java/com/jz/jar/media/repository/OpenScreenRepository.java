/*
 * Lists the open-screen entries for a brand.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.OpenScreen;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class OpenScreenRepository extends MediaBaseRepository {

    private static final OpenScreen OS = Tables.OPEN_SCREEN;

    public List<com.jz.jooq.media.tables.pojos.OpenScreen> getCurrentOpenScreens(String brand) {
        // Takes only STATUS 1 rows, newest CREATE_TIME first, and at most 10 of them.
        return mediaCtx.selectFrom(OS)
                .where(OS.BRAND.eq(brand).and(OS.STATUS.eq(1)))
                .orderBy(OS.CREATE_TIME.desc()).limit(10)
                .fetchInto(com.jz.jooq.media.tables.pojos.OpenScreen.class);
    }
}
