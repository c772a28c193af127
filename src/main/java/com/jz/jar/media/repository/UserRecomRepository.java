/*
 * Records audition and contract referrals for a brand, each with a source puid and a NUM amount.
 * Both inserts ignore duplicate keys and stamp CREATED with epoch milliseconds. For each source
 * puid there is a count, a page ordered newest first by CREATED, and a NUM sum, so a caller can
 * show a referrer's list and total. The count and the page use the same filter.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.UserRecomAudition;
import com.jz.jooq.media.tables.UserRecomContract;

import java.util.List;

import org.jooq.impl.DSL;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class UserRecomRepository extends MediaBaseRepository {
        
        private static final UserRecomAudition URA = Tables.USER_RECOM_AUDITION;
        private static final UserRecomContract URC = Tables.USER_RECOM_CONTRACT;

        /**
         * With onDuplicateKeyIgnore, repeating a referral for an existing key keeps the original
         * row, including its source and NUM.
         */
        public void createAudition(String puid, String brand, String suid, String schoolId, String sourcePuid, String sourceType, int num) {
                mediaCtx.insertInto(URA, URA.PUID, URA.BRAND, URA.SUID, URA.SCHOOL_ID, URA.SOURCE_PUID, URA.SOURCE_TYPE, URA.NUM, URA.CREATED)
                                .values(puid, brand, suid, schoolId, sourcePuid, sourceType, num, System.currentTimeMillis())
                                .onDuplicateKeyIgnore()
                                .execute();
        }

        /**
         * Returns null when no audition exists for this puid and brand.
         */
        public com.jz.jooq.media.tables.pojos.UserRecomAudition getAudition(String puid, String brand) {
                return mediaCtx.selectFrom(URA)
                                .where(URA.PUID.eq(puid).and(URA.BRAND.eq(brand)))
                                .fetchAnyInto(com.jz.jooq.media.tables.pojos.UserRecomAudition.class);
        }

        /**
         * Uses the same filter as getAuditionBySourcePuid, so it gives the total behind those
         * pages.
         */
        public int cntAuditionBySourcePuid(String sourcePuid, String brand) {
                return mediaCtx.fetchCount(URA,
                                URA.SOURCE_PUID.eq(sourcePuid).and(URA.BRAND.eq(brand)));
        }

        /**
         * CREATED descending puts the newest first. Start is an offset, so start 10 and size 10
         * return the 11th to 20th newest.
         */
        public List<com.jz.jooq.media.tables.pojos.UserRecomAudition> getAuditionBySourcePuid(String sourcePuid,
                        String brand, int start, int size) {
                return mediaCtx.selectFrom(URA)
                                .where(URA.SOURCE_PUID.eq(sourcePuid).and(URA.BRAND.eq(brand)))
                                .orderBy(URA.CREATED.desc())
                                .limit(start, size)
                                .fetchInto(com.jz.jooq.media.tables.pojos.UserRecomAudition.class);
        }

        /**
         * As in createAudition, a repeat of an existing key is ignored and the first row is kept.
         */
        public void createContract(String contractId, String brand, String puid, String schoolId, String childName,
                        String sourcePuid, int num) {
                mediaCtx.insertInto(URC, URC.CONTRACT_ID, URC.BRAND, URC.PUID, URC.SCHOOL_ID, URC.CHILD_NAME,
                                URC.SOURCE_PUID, URC.NUM, URC.CREATED)
                                .values(contractId, brand, puid, schoolId, childName, sourcePuid, num,
                                                System.currentTimeMillis())
                                .onDuplicateKeyIgnore()
                                .execute();
        }

        public com.jz.jooq.media.tables.pojos.UserRecomContract getContract(String contractId, String brand) {
                return mediaCtx.selectFrom(URC)
                                .where(URC.CONTRACT_ID.eq(contractId).and(URC.BRAND.eq(brand)))
                                .fetchAnyInto(com.jz.jooq.media.tables.pojos.UserRecomContract.class);
        }

        public int cntContractBySourcePuid(String sourcePuid, String brand) {
                return mediaCtx.fetchCount(URC, URC.SOURCE_PUID.eq(sourcePuid).and(URC.BRAND.eq(brand)));
        }

        /**
         * Same paging as getAuditionBySourcePuid, applied to contracts.
         */
        public List<com.jz.jooq.media.tables.pojos.UserRecomContract> getContractBySourcePuid(String sourcePuid,
                        String brand, int start, int size) {
                return mediaCtx.selectFrom(URC)
                                .where(URC.SOURCE_PUID.eq(sourcePuid).and(URC.BRAND.eq(brand)))
                                .orderBy(URC.CREATED.desc())
                                .limit(start, size)
                                .fetchInto(com.jz.jooq.media.tables.pojos.UserRecomContract.class);
        }

        public int getAuditionCoinBySourcePuid(String sourcePuid, String brand) {
                // SQL SUM over no rows yields NULL, which becomes 0 below. For example, two
                // auditions with NUM 5 and 3 return 8.
                Integer rs = mediaCtx.select(DSL.sum(URA.NUM))
                                .from(URA)
                                .where(URA.SOURCE_PUID.eq(sourcePuid).and(URA.BRAND.eq(brand)))
                                .fetchAnyInto(Integer.class);
                return rs == null ? 0 : rs;
        }

        public int getContractCoinBySourcePuid(String sourcePuid, String brand) {
                // Same pattern for contracts: a source with no contracts returns 0 rather than
                // null.
                Integer rs = mediaCtx.select(DSL.sum(URC.NUM))
                                .from(URC)
                                .where(URC.SOURCE_PUID.eq(sourcePuid).and(URC.BRAND.eq(brand)))
                                .fetchAnyInto(Integer.class);
                return rs == null ? 0 : rs;
        }
}
