/*
 * Seeds playlists, image texts and the links between them, and checks the two repositories that
 * read them and raise watch counts. Rows differ in brand, status or type so each expected result
 * shows which filters a method applies, and several methods are shown to ignore status.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.repository.PlaylistRepository;
import com.jz.jar.media.repository.TomatoImageTextRepository;
import com.jz.jooq.media.tables.pojos.Playlist;
import com.jz.jooq.media.tables.pojos.TomatoImageText;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PlaylistTest extends MediaTestBase {

    @Autowired
    private PlaylistRepository playlistRepository;
    @Autowired
    private TomatoImageTextRepository tomatoImageTextRepository;

    @Test
    void readsOnlinePlaylistsAndAddsWatchCounts() {
        // Rows are pid, brand, type, status, wid, video count, watch count and a trailing number;
        // p3 is offline, p4 playabc and p5 an imgTxt playlist.
        rows("playlist", "('p1','tomato','video','online','w1',5,0,100)", "('p2','tomato','video','online','w2',7,0,300)",
                "('p3','tomato','video','offline','w3',0,0,500)", "('p4','playabc','video','online','w4',0,0,900)",
                "('p5','tomato','imgTxt','online','w5',0,0,700)");

        assertEquals("w1", playlistRepository.getOnlinePlaylist("p1", BrandEnum.tomato).getWid());
        assertNull(playlistRepository.getOnlinePlaylist("p4", BrandEnum.tomato));
        assertEquals(List.of("p1"), playlistRepository.getOnlinePlaylist(List.of("p1", "p3", "p4"), BrandEnum.tomato)
                .stream().map(Playlist::getPid).toList());
        // With no brand or status filter, this page of two holds the highest trailing numbers, p4
        // with 900 and p5 with 700.
        assertEquals(List.of("p4", "p5"), playlistRepository.getPlaylist(0, 2).stream().map(Playlist::getPid).toList());
        // Values come from the sixth column, 5 and 7.
        assertEquals(Map.of("p1", 5, "p2", 7), playlistRepository.getPlaylistToVideoCount(List.of("p1", "p2")));
        assertEquals("w2", playlistRepository.getWidForPlaylist("p2"));
        // p5 is online and tomato yet missing, so its imgTxt type keeps it out; p2 with 300
        // precedes p1 with 100.
        assertEquals(List.of("p2", "p1"), playlistRepository.findOnlinePlaylistId(BrandEnum.tomato, 10));

        playlistRepository.addWatchCnt("p1", BrandEnum.tomato, 3);
        // p4 belongs to playabc, so adding under tomato leaves its count at 0, as the read below
        // shows.
        playlistRepository.addWatchCnt("p4", BrandEnum.tomato, 3);
        assertEquals(3, playlistRepository.getOnlinePlaylist("p1", BrandEnum.tomato).getWatchCnt());
        assertEquals(0, playlistRepository.getOnlinePlaylist("p4", BrandEnum.playabc).getWatchCnt());
    }

    @Test
    void readsImageTextsAndTheirPlaylists() {
        // Image-text rows are id, two text columns, status, watch count and a trailing number; i2
        // has status 0.
        rows("tomato_image_text", "('i1','A','a',1,0,100)", "('i2','B','b',0,0,200)", "('i3','C','c',1,0,300)");
        // Link rows are playlist, image text and a seq; p1 holds i3 first and i1 second.
        rows("tomato_playlist_image_text", "('p1','i3',1)", "('p1','i1',2)", "('p2','i1',1)");
        rows("playlist(pid,status)", "('p1','offline')", "('p2','online')");

        assertEquals(Set.of("i1", "i3"), Set.copyOf(tomatoImageTextRepository.findOnlineImageText(List.of("i1", "i2", "i3"))
                .stream().map(TomatoImageText::getId).toList()));
        assertNull(tomatoImageTextRepository.getOnlineImageText("i2"));
        // Existence ignores status, so the offline i2 counts while the unknown i9 does not.
        assertTrue(tomatoImageTextRepository.isExistImageText("i2"));
        assertFalse(tomatoImageTextRepository.isExistImageText("i9"));
        assertFalse(tomatoImageTextRepository.isOnlineImageText("i2"));
        tomatoImageTextRepository.addWatchCnt("i1", 4);
        assertEquals(4, tomatoImageTextRepository.getOnlineImageText("i1").getWatchCnt());

        assertEquals(List.of("i3", "i1"), tomatoImageTextRepository.findImageTextIdForPlaylist("p1"));
        assertEquals("i3", tomatoImageTextRepository.getFirstIIdForPid("p1"));
        // Each playlist maps to its lowest-seq image text: i3 for p1, i1 for p2.
        assertEquals(Map.of("p1", "i3", "p2", "i1"), tomatoImageTextRepository.multiGetFirstIIdForPids(List.of("p1", "p2")));
        assertEquals(2, tomatoImageTextRepository.countImageTextIdForPlaylist("p1"));
        // The arguments 1 and 1 yield only i1, the second of p1's i3 and i1.
        assertEquals(List.of("i1"), tomatoImageTextRepository.findImageTextIdForPlaylist("p1", 1, 1));
        assertTrue(tomatoImageTextRepository.isExistImageTextForPlaylist("p2", "i1"));
        assertFalse(tomatoImageTextRepository.isExistImageTextForPlaylist("p2", "i3"));
        // i1 sits in offline p1 and online p2, so only p2 is returned.
        assertEquals("p2", tomatoImageTextRepository.getOnlinePlaylistForImageText("i1"));
        // i3's only playlist, p1, is offline, so i3 has no key at all rather than an empty list.
        assertEquals(Map.of("i1", List.of("p2")),
                tomatoImageTextRepository.getOnlinePlaylistForImageText(List.of("i1", "i3")));
        // This lookup ignores playlist status and returns both p1 and p2.
        assertEquals(Set.of("p1", "p2"), Set.copyOf(tomatoImageTextRepository.getPlaylistIdForImageText("i1")));
    }
}
