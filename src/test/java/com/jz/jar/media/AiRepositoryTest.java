/*
 * Seeds the AI lesson, section, material, pack and camp tables through rows(), which empties each
 * table before inserting, and checks what AiRepository returns from them. Rows are mostly inserted
 * in the reverse of the expected result order, so a passing assertion shows the repository sorts
 * its results rather than echoing insertion order. The second test sets two sign end times an hour
 * past the current clock and one at 1, so exactly one camp has closed whenever it runs.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jz.jar.media.repository.AiRepository;
import com.jz.jooq.media.tables.pojos.AiLesson;
import com.jz.jooq.media.tables.pojos.AiLessonSection;
import com.jz.jooq.media.tables.pojos.AiLessonSectionMaterial;
import com.jz.jooq.media.tables.pojos.AiPackCamp;
import com.jz.jooq.media.tables.pojos.AiPackCampSeq;
import com.jz.jooq.media.tables.pojos.AiPackSerie;
import com.jz.jooq.media.tables.pojos.AiMaterial;
import com.jz.jooq.media.tables.pojos.UserAiPack;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AiRepositoryTest extends MediaTestBase {

    @Autowired
    private AiRepository aiRepository;

    @Test
    void readsLessonsSectionsAndMaterials() {
        // Lesson rows are id and status; a2's status is 0, the value getLesson reports below.
        rows("ai_lesson", "('a1',1)", "('a2',0)");
        // Section rows are lesson id, section id and a trailing number; s2 goes in first so the
        // ordered result cannot come from insertion order.
        rows("ai_lesson_section", "('a1','s2',2)", "('a1','s1',1)");
        rows("ai_lesson_section_material", "('a1','s1','m2',2)", "('a1','s1','m1',1)", "('a1','s2','m3',3)");
        // Material rows are id, type and status; m3 is a video with status 0.
        rows("ai_material", "('m1','video',1)", "('m2','pic',1)", "('m3','video',0)");

        assertEquals(0, aiRepository.getLesson("a2").getStatus());
        // Only a1, the lesson with status 1, passes the online filter.
        assertEquals(List.of("a1"), aiRepository.mutiGetOnlineLesson(List.of("a1", "a2")).stream().map(AiLesson::getAid).toList());
        assertEquals(List.of("s1", "s2"), aiRepository.getAiSections("a1").stream().map(AiLessonSection::getSectionId).toList());
        assertEquals(List.of("s1", "s2"), aiRepository.getAiSectionIds("a1"));
        assertEquals(List.of("m1", "m2", "m3"),
                aiRepository.getAiMaterials("a1").stream().map(AiLessonSectionMaterial::getMaterialId).toList());
        // Limited to section s1, so s2's m3 is left out.
        assertEquals(List.of("m1", "m2"), aiRepository.getAiMaterialIdsInSection("a1", "s1"));
        // m3's status 0 removes it; the result is compared as a set because its order is not
        // asserted.
        assertEquals(Set.of("m1", "m2"), aiRepository.mutiGetOnlineMaterials(List.of("m1", "m2", "m3")).stream()
                .map(AiMaterial::getId).collect(Collectors.toSet()));
        // The ids go in as m3, m1 but come back as m1, m3, so the result does not keep the input
        // order.
        assertEquals(List.of("m1", "m3"), aiRepository.getAiLessonMaterialIds("a1", List.of("m3", "m1")));
        // m3 is returned although its status is 0, so this type filter does not screen on status.
        assertEquals(Set.of("m1", "m3"), Set.copyOf(aiRepository.filterMaterialIdsByType(List.of("m1", "m2", "m3"), "video")));
        assertEquals("pic", aiRepository.getMaterialTypeById("m2"));
    }

    @Test
    void readsPacksJoinableCampsAndLessonTimes() {
        // One hour ahead of now in milliseconds, so camps 2000 and 3000 are still open for
        // signing.
        long future = System.currentTimeMillis() + 3600_000;
        rows("ai_pack_serie", "('k1','e2',2)", "('k1','e1',1)");
        // Camp rows are pack id, open time and sign end time; camp 1000 closed at 1, as getCamp
        // confirms below.
        rows("ai_pack_camp", "('k1',1000,1)", "('k1',3000," + future + ")", "('k1',2000," + future + ")");
        rows("ai_pack_camp_seq", "('k1',2000,1,100)", "('k1',2000,2,200)", "('k1',3000,1,300)");

        assertEquals(List.of("e1", "e2"), aiRepository.getSeries("k1").stream().map(AiPackSerie::getSerieId).toList());
        assertEquals(2, aiRepository.getSerie("k1", "e2").getSeq());
        // Camp 1000 has closed, leaving 2000 and 3000, returned by open time although 3000 was
        // inserted first.
        assertEquals(List.of(2000L, 3000L),
                aiRepository.getJoinAbleCampsTimeName("k1").stream().map(AiPackCamp::getOpenTime).toList());
        // The earliest open time among the joinable camps, 2000, is returned.
        assertEquals(2000L, aiRepository.getRecentJoinAbleCamp("k1"));
        assertEquals(1L, aiRepository.getCamp("k1", 1000).getSignEndTime());
        // Maps each seq of camp 2000 to its lesson time: seq 1 to 100, seq 2 to 200.
        assertEquals(Map.of(1, 100L, 2, 200L), aiRepository.getCampLessonTimeMap("k1", 2000));
        assertEquals(200L, aiRepository.getLessonTime("k1", 2000L, 2));

        // An empty pack list yields null rather than an empty list.
        assertNull(aiRepository.mutiGetCampLessonTimes(List.of(), null, null));
        // Each pack pairs a user with pack k1 and an open time that matches a seeded camp.
        List<UserAiPack> packs = List.of(new UserAiPack("u1", "k1", 2000L), new UserAiPack("u2", "k1", 3000L));
        // Without bounds, u1's camp 2000 adds two seq rows and u2's camp 3000 adds one, three in
        // all.
        assertEquals(3, aiRepository.mutiGetCampLessonTimes(packs, null, null).size());
        // Bounds 150 and 250 drop the lesson times 100 and 300 and keep only 200.
        assertEquals(Set.of(200L), aiRepository.mutiGetCampLessonTimes(packs, 150L, 250L).stream()
                .map(AiPackCampSeq::getLessonTime).collect(Collectors.toSet()));
    }
}
