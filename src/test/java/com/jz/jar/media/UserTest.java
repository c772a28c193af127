/*
 * Seeds recommendation, redeem, topic, coin-task, referral, sign-setting and WeChat binding tables
 * and checks the repositories and services over them. Several writes are made twice with the same
 * key and a different payload, and the reads show the first payload kept. Coin sums are read
 * before any row exists to show they return 0 rather than null. Orders are checked by inserting
 * rows out of the expected sequence.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.media.repository.RecomStudentRepository;
import com.jz.jar.media.repository.UserCoinTaskRepository;
import com.jz.jar.media.repository.UserRecomRepository;
import com.jz.jar.media.repository.UserSignTaskRepository;
import com.jz.jar.media.repository.WechatSubUserRepository;
import com.jz.jar.media.service.RedeemService;
import com.jz.jar.media.service.SchoolWorksTopicService;
import com.jz.jooq.media.tables.pojos.RecomStudent;
import com.jz.jooq.media.tables.pojos.RedeemGift;
import com.jz.jooq.media.tables.pojos.SchoolWorksTopic;
import com.jz.jooq.media.tables.pojos.UserSignDaySetting;
import com.jz.jooq.media.tables.pojos.UserSignMonthSetting;
import com.jz.jooq.media.tables.records.RedeemGiftRecord;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UserTest extends MediaTestBase {

    @Autowired
    private RecomStudentRepository recomStudentRepository;
    @Autowired
    private RedeemService redeemService;
    @Autowired
    private SchoolWorksTopicService schoolWorksTopicService;
    @Autowired
    private UserCoinTaskRepository userCoinTaskRepository;
    @Autowired
    private UserRecomRepository userRecomRepository;
    @Autowired
    private UserSignTaskRepository userSignTaskRepository;
    @Autowired
    private WechatSubUserRepository wechatSubUserRepository;

    @Test
    void getsOnlineRecomStudentsByWeightThenNewest() {
        // Rows are id, status, weight and a trailing number; r4 is offline. r3 leads on weight 9,
        // then r2 beats r1 on 200 over 100, and the limit of 2 drops r1.
        rows("recom_student", "('r1',1,5,100)", "('r2',1,5,200)", "('r3',1,9,50)", "('r4',0,99,0)");
        assertEquals(List.of("r3", "r2"), recomStudentRepository.getRecomStudents(2).stream().map(RecomStudent::getId).toList());
    }

    @Test
    void fetchesRedeemCodesAndTheirGifts() {
        rows("redeem_activity", "('a1','Spring')", "('a2','Summer')");
        rows("redeem_activity_batch", "('b1')");
        // Only code and activity are set; both codes belong to a1.
        rows("redeem_info(redeem_code,activity_id)", "('c1','a1')", "('c2','a1')");
        rows("redeem_gift");

        assertEquals("Spring", redeemService.getActivity("a1").getName());
        assertEquals(Map.of("a1", "Spring", "a2", "Summer"), redeemService.mutiGetActivityId2NameMap(List.of("a1", "a2")));
        assertEquals("b1", redeemService.getBatch("b1").getBatchId());
        // Before any fetch, u1 has joined nothing in a1.
        assertFalse(redeemService.existOtherJoined("u1", "a1"));
        // The fifth argument, 2, becomes the type read back below.
        redeemService.fetchRedeem("c1", "u1", "s1", "sc1", 2, 100L);
        assertEquals(2, redeemService.getRedeemInfo("c1").getType());
        // Fetching c1, a code of activity a1, now counts as joining a1 but not a2.
        assertTrue(redeemService.existOtherJoined("u1", "a1"));
        assertFalse(redeemService.existOtherJoined("u1", "a2"));
        assertEquals(1, redeemService.cntMyRedeemPage("u1"));
        assertEquals("c1", redeemService.getMyRedeemPage("u1", 0, 10).get(0).getRedeemCode());

        // Gifts g2 and g1 belong to c1 and g3 to c2; reading c1 yields g1 then g2, sorted rather
        // than in insertion order.
        redeemService.createGifts(List.of(new RedeemGiftRecord("g2", "c1"), new RedeemGiftRecord("g1", "c1"),
                new RedeemGiftRecord("g3", "c2")));
        assertEquals(List.of("g1", "g2"), redeemService.getRedeemGifts("c1").stream().map(RedeemGift::getId).toList());
    }

    @Test
    void readsSchoolWorksTopics() {
        // Rows are tid, two numeric columns, weight and a trailing number; t3 has 0 in the third
        // column and t4 has 0 in the second.
        rows("school_works_topic", "('t1',1,1,5,100)", "('t2',1,1,5,200)", "('t3',1,0,9,0)", "('t4',0,1,9,0)");

        assertEquals(9, schoolWorksTopicService.getTopic("t3").getWeight());
        // Fetching by id ignores both columns, so t3 is returned too.
        assertEquals(2, schoolWorksTopicService.mutiGetTopic(List.of("t1", "t3")).size());
        // Only t1 and t2 have 1 in both the second and third columns; t2 with 200 precedes t1 with
        // 100.
        assertEquals(2, schoolWorksTopicService.cntAppRecomPage());
        assertEquals(List.of("t2", "t1"),
                schoolWorksTopicService.getAppRecomPage(0, 10).stream().map(SchoolWorksTopic::getTid).toList());
        // Home topics keep t1 and t4, whose third column is 1, and drop t3, whatever the second
        // column holds.
        assertEquals(Set.of("t1", "t4"), schoolWorksTopicService.mutiGetHomeTopic(List.of("t1", "t3", "t4")).keySet());
    }

    @Test
    void recordsCoinTasksAndKeepsTheFirstTaskDay() {
        rows("user_coin_task_setting", "('t1')", "('t2')");
        rows("user_coin_task_record");
        rows("user_coin_task_day");

        assertEquals(2, userCoinTaskRepository.listSettings().size());
        // A record is tied to user, brand and task, so the same task under playabc is not found.
        userCoinTaskRepository.createTaskRecord("u1", "tomato", "t1", 5);
        assertTrue(userCoinTaskRepository.isExistTaskRecord("u1", "tomato", "t1"));
        assertFalse(userCoinTaskRepository.isExistTaskRecord("u1", "playabc", "t1"));
        // Of t1 and t2 only t1 has a record.
        assertEquals(List.of("t1"), userCoinTaskRepository.mutiGetOnceTaskRecord("u1", "tomato", List.of("t1", "t2")));

        userCoinTaskRepository.createTaskDay("u1", "tomato", "sign", "2026-12-09", 1, 1);
        userCoinTaskRepository.createTaskDay("u1", "tomato", "sign", "2026-12-10", 2, 2);
        // Repeats the key of the previous call with 9; the read below still gets 2, so the first
        // row for a day is kept.
        userCoinTaskRepository.createTaskDay("u1", "tomato", "sign", "2026-12-10", 9, 9);
        assertEquals(2, userCoinTaskRepository.getTaskDay("u1", "tomato", "sign", "2026-12-10").getNum());
        assertEquals(1, userCoinTaskRepository.getRecentTaskDay("u1", "tomato", "sign", "2026-12-10").size());
        // Only the first requested pair has a row, so the missing pair adds nothing to the result.
        assertEquals("2026-12-09", userCoinTaskRepository.mutiGetTaskDay("u1", "tomato",
                List.of(Pair.of("sign", "2026-12-09"), Pair.of("sign", "2026-12-08"))).get(0).getDate());
    }

    @Test
    void recordsReferralsOnceAndSumsTheirCoins() {
        rows("user_recom_audition");
        rows("user_recom_contract");
        // With empty tables both coin sums are 0, not null.
        assertEquals(0, userRecomRepository.getAuditionCoinBySourcePuid("s", "tomato"));
        assertEquals(0, userRecomRepository.getContractCoinBySourcePuid("s", "tomato"));

        userRecomRepository.createAudition("pu1", "tomato", "su1", "sc1", "s", "share", 10);
        // Repeats pu1 with another suid and 99 coins; the first audition stays, as su1 and the sum
        // below show.
        userRecomRepository.createAudition("pu1", "tomato", "su9", "sc9", "s", "share", 99);
        userRecomRepository.createAudition("pu2", "tomato", "su2", "sc1", "s", "share", 5);
        assertEquals("su1", userRecomRepository.getAudition("pu1", "tomato").getSuid());
        // pu1 and pu2 both came from source s, giving two auditions and 10 plus 5 coins, 15.
        assertEquals(2, userRecomRepository.cntAuditionBySourcePuid("s", "tomato"));
        assertEquals(2, userRecomRepository.getAuditionBySourcePuid("s", "tomato", 0, 10).size());
        assertEquals(15, userRecomRepository.getAuditionCoinBySourcePuid("s", "tomato"));

        userRecomRepository.createContract("c1", "tomato", "pu1", "sc1", "Tom", "s", 20);
        // Repeats contract c1 for brand tomato; the first row, with pu1 and 20 coins, is kept.
        userRecomRepository.createContract("c1", "tomato", "pu9", "sc9", "Tim", "s", 99);
        assertEquals("pu1", userRecomRepository.getContract("c1", "tomato").getPuid());
        assertEquals(1, userRecomRepository.cntContractBySourcePuid("s", "tomato"));
        assertEquals("c1", userRecomRepository.getContractBySourcePuid("s", "tomato", 0, 10).get(0).getContractId());
        // Only c1's first 20 coins count; the repeat's 99 is not added.
        assertEquals(20, userRecomRepository.getContractCoinBySourcePuid("s", "tomato"));
    }

    @Test
    void readsSignDayAndMonthSettings() {
        // Rows are brand, month and date; the tomato month's two dates are inserted in descending
        // order.
        rows("user_sign_day_setting", "('tomato','2026-12','2026-12-02')", "('tomato','2026-12','2026-12-01')",
                "('tomato','2026-11','2026-11-30')", "('playabc','2026-12','2026-12-03')");
        // Rows are brand, month and days; 7 is inserted before 3.
        rows("user_sign_month_setting", "('tomato','2026-12',7)", "('tomato','2026-12',3)", "('tomato','2026-11',1)");

        // Only tomato's dates for the requested month come back, in ascending order.
        assertEquals(List.of("2026-12-01", "2026-12-02"), userSignTaskRepository.getDaySettings("tomato", "2026-12").stream()
                .map(UserSignDaySetting::getDate).toList());
        assertEquals(List.of(3, 7), userSignTaskRepository.getAccuSettings("tomato", "2026-12").stream()
                .map(UserSignMonthSetting::getDays).toList());
        assertEquals("2026-11", userSignTaskRepository.getDaySetting("tomato", "2026-11-30").getMonth());
        // The earlier month has only a setting for 1 day, so asking for 7 gives null.
        assertNull(userSignTaskRepository.getAccuSetting("tomato", "2026-11", 7));
    }

    @Test
    void bindsWechatOnceAndUnbinds() {
        rows("wechat_sub_user");
        wechatSubUserRepository.addWechatSubUser("app", "u1", "138", "c1", "o1");
        // Binds u1 again with openid o2; the first binding with o1 stays and o2 is not found
        // below.
        wechatSubUserRepository.addWechatSubUser("app", "u1", "139", "c2", "o2");

        assertEquals("o1", wechatSubUserRepository.getWechatSubUser("app", "u1").getOpenid());
        assertTrue(wechatSubUserRepository.isBindWechat("app", "u1"));
        assertTrue(wechatSubUserRepository.isExistOpenid("app", "o1"));
        assertFalse(wechatSubUserRepository.isExistOpenid("app", "o2"));
        assertEquals("u1", wechatSubUserRepository.getPuidByOpenId("app", "o1"));
        // After unbinding, the user no longer counts as bound for that app.
        wechatSubUserRepository.unbindWechat("app", "u1");
        assertFalse(wechatSubUserRepository.isBindWechat("app", "u1"));
    }
}
