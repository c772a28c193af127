/*
 * Integration tests for four media repositories. Each test seeds tables through the inherited rows
 * helper, which takes a table, optionally with a column list, plus value tuples. It then calls
 * repository methods and checks the returned ids, names or counts. Set comparisons are used where
 * the order of the result is not under test.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.media.repository.WorksThemeRecommRepository;
import com.jz.jar.media.repository.WorksThemeRepository;
import com.jz.jar.media.repository.WorksTreasureRepository;
import com.jz.jar.media.repository.WorksVideoRepository;
import com.jz.jooq.media.tables.pojos.WorksTheme;
import com.jz.jooq.media.tables.pojos.WorksThemeRecomm;
import com.jz.jooq.media.tables.pojos.WorksTreasure;
import com.jz.jooq.media.tables.records.WorksTreasureRecord;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class WorksTest extends MediaTestBase {

    @Autowired
    private WorksThemeRecommRepository worksThemeRecommRepository;
    @Autowired
    private WorksThemeRepository worksThemeRepository;
    @Autowired
    private WorksTreasureRepository worksTreasureRepository;
    @Autowired
    private WorksVideoRepository worksVideoRepository;

    private void themes() {
        // Only th1 and th3 carry 1 in the second column. The later assertions treat exactly these
        // two as online.
        rows("works_theme", "('th1',1,1,100)", "('th2',0,2,200)", "('th3',1,3,50)");
    }

    @Test
    void findsOnlineRecommsOfOnlineThemes() {
        themes();
        rows("works_theme_recomm(id,theme_id,name,pic,status)", "('r2','th1','N1','p1',1)", "('r1','th3','N3','p3',1)",
                "('r3','th2','N2','p2',1)", "('r4','th1','N4','p4',0)");
        // r3 is dropped because its theme th2 is offline, and r4 because its own status is 0.
        // th3's entry comes before th1's, the same theme order findOnlineThemeIds gives.
        assertEquals(List.of("N3", "N1"),
                worksThemeRecommRepository.findOnlineThemeRecommon().stream().map(WorksThemeRecomm::getName).toList());
        // Unlike the online lookup, this one returns r4's pic even though r4 has status 0.
        assertEquals(Set.of("p1", "p4"), Set.copyOf(worksThemeRecommRepository.mutiGetRecommPicsByThemeIds(List.of("th1"))
                .stream().map(WorksThemeRecomm::getPic).toList()));
    }

    @Test
    void readsThemesAndTheirRevealableWorks() {
        themes();
        // wk1 is the only work with 1 in both value columns.
        rows("works_info", "('wk1',1,1)", "('wk2',0,1)", "('wk3',1,0)");
        rows("works_theme_relation", "('th1','wk1')", "('th2','wk2')", "('th3','wk3')", "('th1','wk2')");

        assertEquals(Set.of("th1", "th3"),
                Set.copyOf(worksThemeRepository.findSimpleOnlineTheme().stream().map(WorksTheme::getId).toList()));
        assertEquals(2, worksThemeRepository.countOnlineTheme());
        assertEquals(List.of("th3", "th1"), worksThemeRepository.findOnlineThemeIds(0, 10));
        // The result follows the order of the ids passed in and still includes the offline th2.
        assertEquals(List.of("th3", "th1", "th2"), worksThemeRepository.findThemeInfo(List.of("th3", "th1", "th2"))
                .stream().map(WorksTheme::getId).toList());
        assertEquals(2, worksThemeRepository.mutiGetThemeInfos(List.of("th1", "th2")).size());
        // th3 is online but is filtered out, so revealability depends on more than the theme's own
        // status.
        assertEquals(List.of("th1"), worksThemeRepository.filterRevealableThemeIds(List.of("th1", "th2", "th3")));
        assertEquals(Set.of("wk1", "wk2"), Set.copyOf(worksThemeRepository.getWorkIdForThemeId("th1")));
    }

    @Test
    void createsPaysAndRecommendsTreasures() {
        rows("works_treasure(id,work_id,status,recom,weight)", "('t2','wk2',1,1,9)", "('t3','wk3',1,0,7)");
        worksTreasureRepository.createTreasure(new WorksTreasureRecord("t1", "wk1", 0, 1, 5, null, null, null, null, null));
        assertEquals("wk1", worksTreasureRepository.getTreasureById("t1").getWorkId());
        // Before finishPay, t1 has status 0 and counts as unpaid.
        assertNull(worksTreasureRepository.getPayedTreasureByWorkId("wk1"));

        worksTreasureRepository.finishPay("t1", new BigDecimal("9.90"), "wx", "tr1");
        WorksTreasure t1 = worksTreasureRepository.getPayedTreasureByWorkId("wk1");
        assertEquals(List.of(1, "9.90", "wx", "tr1", 0), List.of(t1.getStatus(), t1.getPayMoney().toString(),
                t1.getPaymentMode(), t1.getOnlinePayTradeId(), t1.getRegisterStatus()));
        // The pay time is only checked to fall within 60 seconds of the current clock.
        assertEquals(System.currentTimeMillis(), t1.getPayTime(), 60_000);
        // Three results, because the seeded t2 and t3 already have status 1.
        assertEquals(3, worksTreasureRepository.mutiGetPayedTreasureByWorkIds(List.of("wk1", "wk2", "wk3")).size());
        assertEquals(List.of("wk1"), worksTreasureRepository.filterPayedWorkIds(List.of("wk1", "wk4")));

        // Only t1 and t2 have recom 1, and t2's weight of 9 ranks it above t1's 5.
        assertEquals("t2", worksTreasureRepository.getRecomTreasures(1).get(0).getId());
        assertEquals(2, worksTreasureRepository.cntRecomTreasurePage());
        // The arguments (1, 1) skip t2 and return the next entry, t1.
        assertEquals("t1", worksTreasureRepository.getRecomTreasurePage(1, 1).get(0).getId());
    }

    @Test
    void getsWorksVideo() {
        rows("works_video", "('v1')");
        assertEquals("v1", worksVideoRepository.getVideo("v1").getWid());
        // An id with no row gives null rather than an exception.
        assertNull(worksVideoRepository.getVideo("v2"));
    }
}
