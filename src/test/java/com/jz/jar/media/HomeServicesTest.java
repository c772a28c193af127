/*
 * Seeds the home-screen tables, such as banners, open screens, day videos, models and week data,
 * and checks the services that read them. Each test mixes in rows of another brand, page, version
 * or status so that the expected result shows which filters apply and how results are ordered.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.DbField;
import com.jz.jar.media.service.MediaBannerService;
import com.jz.jar.media.service.OpenScreenService;
import com.jz.jar.media.service.PlayabcHomeService;
import com.jz.jar.media.service.TomatoHomeDayVideoService;
import com.jz.jar.media.service.TomatoHomeModelService;
import com.jz.jar.media.service.TomatoWeekService;
import com.jz.jooq.media.tables.pojos.MediaBanner;
import com.jz.jooq.media.tables.pojos.OpenScreen;
import com.jz.jooq.media.tables.pojos.PlayabcHome;
import com.jz.jooq.media.tables.pojos.TomatoHomeModel;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class HomeServicesTest extends MediaTestBase {

    @Autowired
    private MediaBannerService mediaBannerService;
    @Autowired
    private OpenScreenService openScreenService;
    @Autowired
    private PlayabcHomeService playabcHomeService;
    @Autowired
    private TomatoHomeDayVideoService tomatoHomeDayVideoService;
    @Autowired
    private TomatoHomeModelService tomatoHomeModelService;
    @Autowired
    private TomatoWeekService tomatoWeekService;

    @Test
    void findsOnlineBannersOfBrandPageVerAndKind() {
        // Naming the columns lets each row set only id, brand, page, mini, status, version, show
        // type and seq.
        rows("media_banner(id,brand,show_page,mini,status,ver,show_type,seq)",
                "('b1','tomato','home',0,1,'1',0,3)", "('b2','tomato','home',1,1,'1',2,1)",
                "('b3','tomato','home',2,1,'1',2,2)", "('b4','playabc','home',0,1,'1',0,0)",
                "('b5','tomato','wk_recomm',0,1,'1',0,0)", "('b6','tomato','home',0,0,'1',0,0)",
                "('b7','tomato','home',0,1,'2',0,0)", "('b8','tomato','home',1,1,'1',3,4)",
                "('b9','tomato','home',2,1,'1',3,5)");

        // b4 to b7 fail brand, page, status or version. With mini false, mini values 0 and 1 pass
        // and 2 drops; the null show type keeps b8's type 3. Results run by seq: b2 1, b1 3, b8 4.
        assertEquals(List.of("b2", "b1", "b8"), mediaBannerService
                .findOnlineBanners(BrandEnum.tomato, DbField.home, false, "1", null).stream().map(MediaBanner::getId).toList());
        // With mini true, values 0 and 2 pass; show type 2 keeps b3 and b1 with type 0 but drops
        // b9 with type 3.
        assertEquals(List.of("b3", "b1"), mediaBannerService
                .findOnlineBanners(BrandEnum.tomato, DbField.home, true, "1", 2).stream().map(MediaBanner::getId).toList());
    }

    @Test
    void getsCurrentOpenScreensNewestFirst() {
        // Rows are id, brand, status and a trailing number; o3 has status 0, o4 is playabc, and o2
        // with 300 precedes o1 with 100.
        rows("open_screen", "('o1','tomato',1,100)", "('o2','tomato',1,300)", "('o3','tomato',0,500)",
                "('o4','playabc',1,400)");
        assertEquals(List.of("o2", "o1"), openScreenService.getCurrentOpenScreens("tomato").stream().map(OpenScreen::getId).toList());
    }

    @Test
    void findsPlayabcHomesOfVerUpToMaxIdInIdOrder() {
        rows("playabc_home", "(3,'1','topic')", "(1,'1','ox')", "(2,'1','h5')", "(4,'1','shop')", "(0,'2','ox')");
        // Version 1 rows with id up to 3 come back by id; id 4 is over the limit and id 0 has
        // version 2.
        assertEquals(List.of(1, 2, 3), playabcHomeService.findPlayabcHomes("1", 3).stream().map(PlayabcHome::getId).toList());
    }

    @Test
    void getsTodayVideo() {
        rows("tomato_home_day_video", "('2026-12-10')");
        assertEquals("2026-12-10", tomatoHomeDayVideoService.getTodayVideo("2026-12-10").getDate());
        // Lookup is by exact date string, so a date with no row gives null.
        assertNull(tomatoHomeDayVideoService.getTodayVideo("2026-12-11"));
    }

    @Test
    void listsModelsAndTheirPictures() {
        // Model rows are id, page, version, status and two numbers; m4 is offline, m5 on another
        // page and m6 on version 2.
        rows("tomato_home_model", "('m1','home','1',1,0,5)", "('m2','home','1',1,2,9)", "('m3','home','1',1,1,7)",
                "('m4','home','1',0,0,9)", "('m5','other','1',1,0,1)", "('m6','home','2',1,0,1)");
        rows("tomato_home_model_pic", "('m2',2)", "('m1',1)", "('m2',1)", "('m5',1)");

        // m3 matches page, version and status but is left out under the true argument, and m2
        // precedes m1.
        assertEquals(List.of("m2", "m1"),
                tomatoHomeModelService.listModels("home", "1", true).stream().map(TomatoHomeModel::getId).toList());
        // Pictures come back by model and then seq, and m5's picture is not requested.
        assertEquals(List.of("m1/1", "m2/1", "m2/2"), tomatoHomeModelService.mutiGetItems(List.of("m1", "m2")).stream()
                .map(p -> p.getModelId() + "/" + p.getSeq()).toList());
    }

    @Test
    void readsWeekVideosAndCountsTheWeek() {
        // Week rows are week id, day count and type.
        rows("tomato_week_video", "('w1',2,'b')", "('w1',1,'b')", "('w1',1,'a')", "('w1',3,'a')", "('w2',1,'a')");
        rows("tomato_week_data");

        // Days up to 2 are kept, ordered by day and then type; w1's day 3 and all of w2 drop out.
        assertEquals(List.of("1a", "1b", "2b"),
                tomatoWeekService.getWeekVideos("w1", 2).stream().map(v -> v.getDays() + v.getType()).toList());
        tomatoWeekService.increNum("w1", 2);
        tomatoWeekService.increNum("w1", 3);
        // 2 plus 3 gives 5; an unknown week reads as 0, not null.
        assertEquals(5, tomatoWeekService.getNum("w1"));
        assertEquals(0, tomatoWeekService.getNum("w9"));
    }
}
