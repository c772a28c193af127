/*
 * Reads and updates image-text items and their playlist membership through the inherited mediaCtx.
 * Item lookups filter on the item's own STATUS using AuditStatus codes. Playlist lookups join the
 * playlist table and filter on its STATUS using the DbField constant name, so the two status
 * checks use different encodings. Membership order comes from PI.SEQ ascending, and the count
 * method and the paged finder share one filter, so a caller can page through the same set it
 * counted.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.AuditStatus;
import com.jz.jar.media.enums.DbField;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.Playlist;
import com.jz.jooq.media.tables.TomatoImageText;
import com.jz.jooq.media.tables.TomatoPlaylistImageText;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jooq.Record2;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoImageTextRepository extends MediaBaseRepository {
	private static final TomatoImageText IT = Tables.TOMATO_IMAGE_TEXT;
	private static final TomatoPlaylistImageText PI = Tables.TOMATO_PLAYLIST_IMAGE_TEXT;
	private static final Playlist P = Tables.PLAYLIST;
	
	/**
	 * Fetches only five columns, so the other fields of the returned objects stay null. Ids that
	 * are missing or not online are dropped, and the result order is left to the database.
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoImageText> findOnlineImageText(Collection<String> iids) {
		return mediaCtx.select(IT.ID, IT.NAME, IT.PIC, IT.WATCH_CNT, IT.LAST_UPDATED).from(IT)
				.where(IT.ID.in(iids).and(IT.STATUS.eq(AuditStatus.online.getCode())))
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoImageText.class);
	}
	
	public com.jz.jooq.media.tables.pojos.TomatoImageText getOnlineImageText(String iid) {
		return mediaCtx.selectFrom(IT)
				.where(IT.ID.eq(iid).and(IT.STATUS.eq(AuditStatus.online.getCode())))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.TomatoImageText.class);
	}
	
	public boolean isExistImageText(String iid) {
		return mediaCtx.fetchExists(IT, IT.ID.eq(iid));
	}
	
	public boolean isOnlineImageText(String iid) {
		return mediaCtx.fetchExists(IT, IT.ID.eq(iid).and(IT.STATUS.eq(AuditStatus.online.getCode())));
	}

	/**
	 * Adds on the column itself in one UPDATE (WATCH_CNT = WATCH_CNT + watchCnt), so concurrent
	 * calls don't overwrite each other's increments. An unknown iid changes no row.
	 */
	public void addWatchCnt(String iid, int watchCnt) {
		mediaCtx.update(IT)
				.set(IT.WATCH_CNT, IT.WATCH_CNT.add(watchCnt))
				.where(IT.ID.eq(iid))
				.execute();
	}
	
	//------------------------------playlist_image_text---------------------------
	public List<String> findImageTextIdForPlaylist(String pid) {
		return mediaCtx.select(PI.IID).from(PI).where(PI.PID.eq(pid)).orderBy(PI.SEQ.asc()).fetchInto(String.class);
	}
	
	public String getFirstIIdForPid(String pid) {
		return mediaCtx.select(PI.IID).from(PI).where(PI.PID.eq(pid)).orderBy(PI.SEQ.asc()).limit(1).fetchAnyInto(String.class);
    }
	
	public Map<String, String> multiGetFirstIIdForPids(Collection<String> pids) {
        // Rows arrive in SEQ ascending order and the merge function keeps the first value seen, so
        // each pid maps to its lowest-SEQ iid. For example, rows (p1, seq 2, b) and (p1, seq 1, a)
        // give p1→a. Pids with no rows are absent from the map.
        return mediaCtx.select(PI.PID, PI.IID).from(PI).where(PI.PID.in(pids)).orderBy(PI.SEQ.asc()).collect(Collectors.toMap(Record2::value1, Record2::value2, (first, later) -> first));
    }
	
	public int countImageTextIdForPlaylist(String pid) {
        return mediaCtx.fetchCount(PI, PI.PID.eq(pid));
    }
	
	public List<String> findImageTextIdForPlaylist(String pid, int start, int size) {
        // Uses jOOQ's limit(offset, count), so start 20 and size 10 return the 21st to 30th ids by
        // SEQ.
        return mediaCtx.select(PI.IID).from(PI).where(PI.PID.eq(pid)).orderBy(PI.SEQ.asc()).limit(start, size).fetchInto(String.class);
    }
	
	public boolean isExistImageTextForPlaylist(String pid, String iid) {
		return mediaCtx.fetchExists(PI, PI.PID.eq(pid).and(PI.IID.eq(iid)));
	}
	
	public String getOnlinePlaylistForImageText(String iid) {
        // If the item sits in several online playlists, which pid comes back is not fixed. Returns
        // null when there is none.
        return mediaCtx.select(PI.PID).from(PI.join(P).on(PI.PID.eq(P.PID))).where(PI.IID.eq(iid).and(P.STATUS.eq(DbField.online.name()))).fetchAnyInto(String.class);
    }
	
	public Map<String, List<String>> getOnlinePlaylistForImageText(Collection<String> iids) {
        // Groups pids by iid. Iids with no online playlist have no key in the map.
        return mediaCtx.select(PI.IID, PI.PID).from(PI.join(P).on(PI.PID.eq(P.PID))).where(PI.IID.in(iids).and(P.STATUS.eq(DbField.online.name()))).fetchGroups(PI.IID, PI.PID);
    }
	
	public List<String> getPlaylistIdForImageText(String iid) {
        return mediaCtx.select(PI.PID).from(PI).where(PI.IID.eq(iid)).fetchInto(String.class);
	}
}
