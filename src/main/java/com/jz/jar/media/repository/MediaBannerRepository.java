/*
 * Selects the online banners for one show page, brand and version, ordered by SEQ, with optional
 * filtering by mini flag and show type.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.AuditStatus;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.DbField;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.MediaBanner;

import java.util.List;

import org.jooq.Condition;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class MediaBannerRepository extends MediaBaseRepository {
    private static final MediaBanner MB = Tables.MEDIA_BANNER;

    public List<com.jz.jooq.media.tables.pojos.MediaBanner> findOnlineBanners(BrandEnum brand, DbField bpg, boolean isMini, String ver, Integer filterShowType) {
        // The show page matches on the DbField constant's name. MINI value 0 always matches, plus
        // 2 when isMini is true and 1 otherwise. STATUS must equal the online audit code, and VER
        // must match exactly.
        Condition c = MB.SHOW_PAGE.eq(bpg.name())
                .and(MB.MINI.in(0, isMini ? 2 : 1))
                .and(MB.BRAND.eq(brand.name()))
                .and(MB.STATUS.eq(AuditStatus.online.getCode()))
                .and(MB.VER.eq(ver));
        // When a show type is given, rows with SHOW_TYPE 0 are kept as well as rows of that type.
        // A null filter applies no SHOW_TYPE condition.
        if (filterShowType != null) {
            c = c.and(MB.SHOW_TYPE.in(0, filterShowType));
        }
        // Only the listed columns are fetched. Fields such as brand, status and show page stay
        // unset in the returned objects.
        return mediaCtx.select(
                        MB.ID,
                        MB.TYPE,
                        MB.SOURCE,
                        MB.PIC,
                        MB.RATIO,
                        MB.TITLE,
                        MB.DESC,
                        MB.SEQ,
                        MB.MIN_APP_VERSION,
                        MB.POP_UP,
                        MB.PACK_TYPE
                )
                .from(MB).where(c).orderBy(MB.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.MediaBanner.class);
    }

}
