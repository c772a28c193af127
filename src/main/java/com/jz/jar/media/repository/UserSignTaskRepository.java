/*
 * Reads a brand's sign-in settings: per-date settings grouped by month, and cumulative-day
 * settings per month. The list methods return a month's rows sorted by DATE or DAYS ascending. The
 * single lookups return null when nothing matches.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.UserSignDaySetting;
import com.jz.jooq.media.tables.UserSignMonthSetting;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UserSignTaskRepository extends MediaBaseRepository {

    private static final UserSignDaySetting USDS = Tables.USER_SIGN_DAY_SETTING;
    private static final UserSignMonthSetting USMS = Tables.USER_SIGN_MONTH_SETTING;

    public List<com.jz.jooq.media.tables.pojos.UserSignDaySetting> getDaySettings(String brand, String month) {
        return mediaCtx.selectFrom(USDS).where(USDS.BRAND.eq(brand).and(USDS.MONTH.eq(month)))
                .orderBy(USDS.DATE.asc()).fetchInto(com.jz.jooq.media.tables.pojos.UserSignDaySetting.class);
    }

    public List<com.jz.jooq.media.tables.pojos.UserSignMonthSetting> getAccuSettings(String brand, String month) {
        return mediaCtx.selectFrom(USMS).where(USMS.BRAND.eq(brand).and(USMS.MONTH.eq(month)))
                .orderBy(USMS.DAYS.asc()).fetchInto(com.jz.jooq.media.tables.pojos.UserSignMonthSetting.class);
    }

    /**
     * Looks up by brand and date alone, without the month.
     */
    public com.jz.jooq.media.tables.pojos.UserSignDaySetting getDaySetting(String brand, String date) {
        return mediaCtx.selectFrom(USDS).where(USDS.BRAND.eq(brand).and(USDS.DATE.eq(date)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.UserSignDaySetting.class);
    }

    /**
     * Matches DAYS exactly, so a count that falls between configured values finds nothing. For
     * example, with settings at 7 and 14, days 10 returns null.
     */
    public com.jz.jooq.media.tables.pojos.UserSignMonthSetting getAccuSetting(String brand, String month, int days) {
        return mediaCtx.selectFrom(USMS).where(USMS.BRAND.eq(brand).and(USMS.MONTH.eq(month)).and(USMS.DAYS.eq(days)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.UserSignMonthSetting.class);
    }

}
