/*
 * Reads recommended students from one table.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.RecomStudent;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class RecomStudentRepository extends MediaBaseRepository {

    private static final RecomStudent RS = Tables.RECOM_STUDENT;

    /**
     * Returns up to size rows with STATUS 1, highest WEIGHT first, with ties broken by newest
     * CREATE_TIME.
     */
    public List<com.jz.jooq.media.tables.pojos.RecomStudent> getRecomStudents(int size) {
        return mediaCtx.selectFrom(RS).where(RS.STATUS.eq(1))
                .orderBy(RS.WEIGHT.desc(), RS.CREATE_TIME.desc())
                .limit(size).fetchInto(com.jz.jooq.media.tables.pojos.RecomStudent.class);
    }

}
