/*
 * Seeds the course tables for teachers, audios, videos, packs, works and tags, and checks the
 * services and repositories that read and update them. Most lookups take a brand and a status, and
 * each test adds rows that differ in just one of these so the expected result shows that filter
 * applies. Expected lists are mostly given in an order different from insertion, which shows where
 * results are sorted. The works test also shows that creating works a second time with the same
 * first argument leaves the first record in place.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.media.repository.TomatoCoursePackRepository;
import com.jz.jar.media.repository.TomatoCourseWorksRepository;
import com.jz.jar.media.repository.TomatoTagRepository;
import com.jz.jar.media.service.TeacherInfoService;
import com.jz.jar.media.service.TomatoCourseAudioService;
import com.jz.jar.media.service.TomatoCourseVideoService;
import com.jz.jooq.media.tables.pojos.TomatoCourseAudio;
import com.jz.jooq.media.tables.pojos.TomatoCoursePack;
import com.jz.jooq.media.tables.pojos.TomatoCoursePackVideo;
import com.jz.jooq.media.tables.pojos.TomatoCourseVideo;
import com.jz.jooq.media.tables.pojos.TomatoCourseWorksScore;
import com.jz.jooq.media.tables.pojos.TomatoTagCoursePlaylist;
import com.jz.jooq.media.tables.pojos.TomatoTagInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class CourseTest extends MediaTestBase {

    @Autowired
    private TeacherInfoService teacherInfoService;
    @Autowired
    private TomatoCourseAudioService tomatoCourseAudioService;
    @Autowired
    private TomatoCourseVideoService tomatoCourseVideoService;
    @Autowired
    private TomatoCoursePackRepository tomatoCoursePackRepository;
    @Autowired
    private TomatoCourseWorksRepository tomatoCourseWorksRepository;
    @Autowired
    private TomatoTagRepository tomatoTagRepository;

    @Test
    void getsTeachers() {
        rows("teacher_info", "('t1','Ann','a.png')", "('t2','Bob','b.png')");
        assertEquals("Ann", teacherInfoService.mutiGetSimpleTeachers(List.of("t1")).get(0).getName());
        assertEquals("b.png", teacherInfoService.getTeacherInfo("t2").getPic());
    }

    @Test
    void getsOnlineAudiosOfBrand() {
        // Audio rows are id, brand and status; a2 is offline and a3 belongs to playabc.
        rows("tomato_course_audio", "('a1','tomato',1)", "('a2','tomato',0)", "('a3','playabc',1)");
        assertEquals("a1", tomatoCourseAudioService.getOnlineAudio("a1", "tomato").getId());
        // a2 exists under tomato but has status 0, so no online audio is found.
        assertNull(tomatoCourseAudioService.getOnlineAudio("a2", "tomato"));
        assertEquals(List.of("a1"), tomatoCourseAudioService.mutiGetOnlineAudios(List.of("a1", "a2", "a3"), "tomato")
                .stream().map(TomatoCourseAudio::getId).toList());
    }

    @Test
    void getsOnlineVideosOfBrand() {
        rows("tomato_course_video", "('w1','tomato',1)", "('w2','tomato',0)", "('w3','playabc',1)");
        assertEquals("w1", tomatoCourseVideoService.getOnlineVideo("w1", "tomato").getWid());
        // w3 is online but belongs to playabc, so a tomato lookup returns null.
        assertNull(tomatoCourseVideoService.getOnlineVideo("w3", "tomato"));
        assertEquals(List.of("w1"), tomatoCourseVideoService.mutiGetOnlineVideos(List.of("w1", "w2", "w3"), "tomato")
                .stream().map(TomatoCourseVideo::getWid).toList());
    }

    @Test
    void readsPacksTheirVideosAndSearchesByKeyword() {
        // Pack rows are pid, brand, name, status, three numbers and a trailing number; the seventh
        // column, 0 in every row, is the study count that increStudyCnt raises below. k4 has 0 in
        // its fifth column and k6 has 2 in its sixth.
        rows("tomato_course_pack", "('k1','tomato','Art Basics','online',1,1,0,100)",
                "('k2','tomato','Art Advanced','online',1,1,0,200)", "('k3','tomato','Art Old','offline',1,1,0,300)",
                "('k4','tomato','Art Draft','online',0,1,0,400)", "('k5','playabc','Art Other','online',1,1,0,500)",
                "('k6','tomato','Music','online',1,2,0,600)");
        rows("tomato_course_pack_video", "('k1','w2','s1',2)", "('k1','w1','s1',1)", "('k1','w3','s2',3)", "('k2','w1','s3',1)");

        assertEquals("Art Basics", tomatoCoursePackRepository.getOnlinePack("k1", "tomato").getName());
        assertNull(tomatoCoursePackRepository.getOnlinePack("k5", "tomato"));
        // k3 is offline and k5 belongs to playabc, so only k1 is returned.
        assertEquals(List.of("k1"), tomatoCoursePackRepository.mutiGetOnlinePack(List.of("k1", "k3", "k5"), "tomato")
                .stream().map(TomatoCoursePack::getPid).toList());
        // The overload without a brand keeps playabc's k5 and still drops the offline k3.
        assertEquals(Set.of("k1", "k5"), Set.copyOf(tomatoCoursePackRepository.mutiGetOnlinePack(List.of("k1", "k3", "k5"))
                .stream().map(TomatoCoursePack::getPid).toList()));
        // A name comes back for the offline k3 too, so this lookup does not filter on status.
        assertEquals(Map.of("k1", "Art Basics", "k3", "Art Old"), tomatoCoursePackRepository.mutiGetPackName(List.of("k1", "k3")));
        // Videos are inserted w2, w1, w3 and returned in the order of their trailing number 1, 2,
        // 3.
        assertEquals(List.of("w1", "w2", "w3"),
                tomatoCoursePackRepository.getPackVideos("k1").stream().map(TomatoCoursePackVideo::getWid).toList());
        // Asked for k2 then k1, the result lists k1's videos first, so it does not follow the
        // order of the input ids.
        assertEquals(List.of("k1w1", "k1w2", "k1w3", "k2w1"), tomatoCoursePackRepository.mutiGetPackVideos(List.of("k2", "k1"))
                .stream().map(v -> v.getPid() + v.getWid()).toList());
        assertEquals(List.of("w1", "w2", "w3"), tomatoCoursePackRepository.getPackVideoWids("k1"));
        // The arguments are wid then pid, the reverse of most pack lookups here.
        assertEquals("s2", tomatoCoursePackRepository.getPackVideo("w3", "k1").getSerieId());
        assertEquals(Set.of("k1", "k2"), Set.copyOf(tomatoCoursePackRepository.getPidsByWid("w1")));
        // All three wids belong to k1, yet the expected count is 2; k1's videos fall into the two
        // series s1 and s2.
        assertEquals(2, tomatoCoursePackRepository.cntMaster(List.of("w1", "w2", "w3"), "k1"));
        // Five tomato packs exist, k1 to k4 and k6, so this list ignores status and the numeric
        // columns.
        assertEquals(5, tomatoCoursePackRepository.getAllSimplePack("tomato").size());

        tomatoCoursePackRepository.increStudyCnt("k1", 2);
        // The single-argument overload reads k1 without a brand; its study count has risen from 0
        // to 2.
        assertEquals(2, tomatoCoursePackRepository.getOnlinePack("k1").getStudyCnt());

        // Of the online tomato packs, k4 (fifth column 0) and k6 (sixth column 2, not the
        // requested 1) are excluded, leaving k1 and k2.
        assertEquals(2, tomatoCoursePackRepository.cntOnlineOnSalePackPage("tomato", 1));
        // k2, with trailing number 200, precedes k1 with 100.
        assertEquals(List.of("k2", "k1"), tomatoCoursePackRepository.getOnlineOnSalePidsPage("tomato", 1, 0, 10));
        // The keyword matches inside "Art"; only k1 and k2 also pass the brand, status and numeric
        // filters.
        assertEquals(2, tomatoCoursePackRepository.cntByKeywordPage("tomato", "rt"));
        // Two packs match, but with the arguments 1 and 10 only k1 comes back, so the 1 leaves one
        // match out.
        assertEquals(List.of("k1"), tomatoCoursePackRepository.getByKeywordPage("tomato", "rt", 1, 10));
    }

    @Test
    void createsWorksOnceAndReadsScores() {
        // With no rows given, rows() only empties the table.
        rows("tomato_course_works");
        rows("tomato_course_works_score", "('x1','cw1')", "('x2','cw2')");
        rows("tomato_course_works_score_setting", "('p1')", "('p2')");

        tomatoCourseWorksRepository.createWorks("cw1", "w1", "s1", "u1", "k1", "a.png");
        // This call repeats the first argument cw1, and the check below finds no works for w2 and
        // s2.
        tomatoCourseWorksRepository.createWorks("cw1", "w2", "s2", "u2", "k2", "b.png");
        assertEquals("a.png", tomatoCourseWorksRepository.getWorksByWidSuid("w1", "s1").getPics());
        assertNull(tomatoCourseWorksRepository.getWorksByWidSuid("w2", "s2"));
        // Pictures are replaced through the same first argument, cw1, and the works found by w1
        // and s1 shows the new value.
        tomatoCourseWorksRepository.updatePics("cw1", "c.png");
        assertEquals("c.png", tomatoCourseWorksRepository.getWorksByWidSuid("w1", "s1").getPics());

        assertEquals(2, tomatoCourseWorksRepository.listScoreSettings().size());
        // Score rows are id and works id; only x1 belongs to cw1.
        assertEquals(List.of("x1"),
                tomatoCourseWorksRepository.getWorksScore("cw1").stream().map(TomatoCourseWorksScore::getId).toList());
    }

    @Test
    void listsTagsAndTheirOnlineCourses() {
        // Tag rows are id, brand, name and a trailing number; g2 with 1 is listed before g1 with
        // 2, and playabc's g3 is left out.
        rows("tomato_tag_info", "('g1','tomato','Draw',2)", "('g2','tomato','Clay',1)", "('g3','playabc','X',0)");
        // Link rows are tag, pid, brand, type, status, a numeric column and a trailing number; k3
        // is offline, k4 has 0 in the sixth column and k5 belongs to playabc.
        rows("tomato_tag_course_playlist", "('g1','k1','tomato','pack','online',1,1)",
                "('g1','k2','tomato','playlist','online',1,2)", "('g1','k3','tomato','pack','offline',1,3)",
                "('g1','k4','tomato','pack','online',0,4)", "('g1','k5','playabc','pack','online',1,5)");

        assertEquals(List.of("g2", "g1"), tomatoTagRepository.listTags("tomato").stream().map(TomatoTagInfo::getId).toList());
        assertEquals("Draw", tomatoTagRepository.getTag("tomato", "g1").getName());
        assertNull(tomatoTagRepository.getTag("tomato", "g3"));
        assertEquals(List.of("g1"),
                tomatoTagRepository.mutiGetTags("tomato", List.of("g1", "g3")).stream().map(TomatoTagInfo::getId).toList());
        // Only k1 and k2 pass the brand, status and sixth-column filters.
        assertEquals(2, tomatoTagRepository.cntOnlineOnSalePCsPage("tomato", "g1"));
        List<TomatoTagCoursePlaylist> page = tomatoTagRepository.getOnlineOnSalePCsPage("tomato", "g1", 0, 10);
        // k2, trailing number 2, comes before k1 with 1.
        assertEquals(List.of("k2", "k1"), page.stream().map(TomatoTagCoursePlaylist::getPid).toList());
        // A page can mix both link types, here playlist and pack.
        assertEquals("playlist", page.get(0).getType());
    }
}
