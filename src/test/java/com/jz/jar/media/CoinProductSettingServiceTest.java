/*
 * Seeds coin products for two brands and checks CoinProductSettingService's brand-scoped list and
 * single lookup.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jz.jar.media.service.CoinProductSettingService;
import com.jz.jooq.media.tables.pojos.CoinProductSetting;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CoinProductSettingServiceTest extends MediaTestBase {

    @Autowired
    private CoinProductSettingService coinProductSettingService;

    @Test
    void listsOneBrandsProductsInSeqOrderAndGetsOne() {
        // Rows are brand, pid, name, money, coin and a trailing number; c2 goes in before c1, and
        // c3 belongs to playabc so it must not be listed.
        rows("coin_product_setting", "('tomato','c2','Big',30.00,300,2)", "('tomato','c1','Small',6.00,60,1)",
                "('playabc','c3','Other',1.00,10,0)");

        List<CoinProductSetting> products = coinProductSettingService.listCoinProducts("tomato");
        assertEquals(List.of("c1", "c2"), products.stream().map(CoinProductSetting::getPid).toList());
        assertEquals(300, products.get(1).getCoin());

        CoinProductSetting product = coinProductSettingService.getCoinProduct("tomato", "c2");
        assertEquals("Big", product.getName());
        assertEquals(new BigDecimal("30.00"), product.getMoney());
        // c2 exists only under tomato, so asking for it under playabc returns null.
        assertEquals(null, coinProductSettingService.getCoinProduct("playabc", "c2"));
    }
}
