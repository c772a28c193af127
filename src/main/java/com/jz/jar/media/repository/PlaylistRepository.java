/*
 * Queries the playlist table through mediaCtx. "Online" means a STATUS equal to
 * DbField.online.name() plus a matching brand name. addWatchCnt is the one write in this file: it
 * bumps the watch count and LAST_UPDATE, and the lists ordered by LAST_UPDATE depend on that
 * column.
 */
package com.jz.jar.media.repository;

import com.google.common.collect.Maps;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.DbField;
import com.jz.jar.media.enums.PlaylistType;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.Playlist;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jooq.Record2;
import org.jooq.Result;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class PlaylistRepository extends MediaBaseRepository {

    private static final Playlist PL = Tables.PLAYLIST;

    public com.jz.jooq.media.tables.pojos.Playlist getOnlinePlaylist(String pid, BrandEnum brand) {
        return mediaCtx.selectFrom(PL).where(
                PL.PID.eq(pid)
                        .and(PL.BRAND.eq(brand.name()))
                        .and(PL.STATUS.eq(DbField.online.name()))
        ).fetchAnyInto(com.jz.jooq.media.tables.pojos.Playlist.class);
    }

    /**
     * Matches the single-id lookup above for many ids. Missing or offline ids are left out, and
     * the order is not fixed.
     */
    public List<com.jz.jooq.media.tables.pojos.Playlist> getOnlinePlaylist(Collection<String> pids, BrandEnum brand) {
        return mediaCtx.selectFrom(PL).where(
                PL.PID.in(pids)
                        .and(PL.BRAND.eq(brand.name()))
                        .and(PL.STATUS.eq(DbField.online.name()))
        ).fetchInto(com.jz.jooq.media.tables.pojos.Playlist.class);
    }

    /**
     * start is the row offset and size the row count. There is no brand or status filter, and the
     * most recently updated rows come first.
     */
    public List<com.jz.jooq.media.tables.pojos.Playlist> getPlaylist(int start, int size) {
        return mediaCtx.selectFrom(PL)
                .orderBy(PL.LAST_UPDATE.desc())
                .limit(start, size)
                .fetchInto(com.jz.jooq.media.tables.pojos.Playlist.class);
    }

    /**
     * Ids with no row are absent from the map. An empty result gives a new empty map instead of
     * null.
     */
    public Map<String, Integer> getPlaylistToVideoCount(Collection<String> pids) {
        Result<Record2<String, Integer>> result = mediaCtx.select(PL.PID, PL.VIDEO_CNT).from(PL)
                .where(PL.PID.in(pids)).fetch();
        if (null == result || result.isEmpty()) {
            return Maps.newHashMap();
        }
        Map<String, Integer> pid2VideoCount = Maps.newHashMap();
        result.forEach(it -> {
            pid2VideoCount.put(it.value1(), it.value2());
        });
        return pid2VideoCount;
    }

    /**
     * Looks up WID by id alone, with no brand or status check. Returns null if the playlist does
     * not exist.
     */
    public String getWidForPlaylist(String pid) {
        return mediaCtx.select(PL.WID).from(PL).where(PL.PID.eq(pid)).fetchAnyInto(String.class);
    }

    /**
     * Adds cnt in the database itself, so concurrent calls do not overwrite each other's
     * increments. Setting LAST_UPDATE to now moves the playlist toward the front of getPlaylist
     * and findOnlinePlaylistId.
     */
    public void addWatchCnt(String pid, BrandEnum brand, int cnt) {
        mediaCtx.update(PL).set(PL.WATCH_CNT, PL.WATCH_CNT.add(cnt))
                .set(PL.LAST_UPDATE, System.currentTimeMillis())
                .where(PL.PID.eq(pid).and(PL.BRAND.eq(brand.name()))).execute();
    }

    /**
     * Only online playlists of the video type are returned, as ids, most recently updated first,
     * at most size of them.
     */
    public List<String> findOnlinePlaylistId(BrandEnum brand, int size) {
        return mediaCtx.select(PL.PID).from(PL)
                .where(
                        PL.BRAND.eq(brand.name())
                                .and(PL.TYPE.eq(PlaylistType.video.name()))
                                .and(PL.STATUS.eq(DbField.online.name()))
                ).orderBy(PL.LAST_UPDATE.desc()).limit(size).fetchInto(String.class);
    }

}
