/*
 * Reads coin purchase products from one table, filtered by a brand string: either all products in
 * SEQ order, or one product by brand and product id.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.CoinProductSetting;

import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class CoinProductSettingRepository extends MediaBaseRepository {

    private static final CoinProductSetting CPS = Tables.COIN_PRODUCT_SETTING;

    /**
     * Only PID, NAME, MONEY and COIN are selected, so other fields of the returned objects are
     * left unset.
     */
    public List<com.jz.jooq.media.tables.pojos.CoinProductSetting> listCoinProducts(String brand) {
        return mediaCtx.select(
                CPS.PID,
                CPS.NAME,
                CPS.MONEY,
                CPS.COIN
        ).from(CPS).where(CPS.BRAND.eq(brand)).orderBy(CPS.SEQ.asc())
                .fetchInto(com.jz.jooq.media.tables.pojos.CoinProductSetting.class);
    }

    public com.jz.jooq.media.tables.pojos.CoinProductSetting getCoinProduct(String brand, String pid) {
        return mediaCtx.selectFrom(CPS).where(CPS.BRAND.eq(brand).and(CPS.PID.eq(pid)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.CoinProductSetting.class);
    }

}
