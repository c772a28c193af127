/*
 * Checks that PlaylistRecommCache keeps recommended playlist ids per brand in Redis with an expiry
 * of at most ten minutes.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.media.cache.PlaylistRecommCache;
import com.jz.jar.media.enums.BrandEnum;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.JedisCluster;

class PlaylistRecommCacheTest extends MediaTestBase {

    @Autowired
    private PlaylistRecommCache playlistRecommCache;
    @Autowired
    private JedisCluster jedisCluster;

    @Test
    void keepsPlaylistIdsPerBrandForTenMinutes() {
        // The keys are deleted straight from the cluster so values from earlier runs cannot
        // satisfy the assertions.
        jedisCluster.del("tomato:rcm:pls");
        jedisCluster.del("playabc:rcm:pls");
        // Storing an empty list reads back as an empty list, not null.
        playlistRecommCache.setPlaylistIds(BrandEnum.tomato, List.of());
        assertEquals(List.of(), playlistRecommCache.getPlaylistIds(BrandEnum.tomato));

        playlistRecommCache.setPlaylistIds(BrandEnum.tomato, List.of("p1", "p2"));
        playlistRecommCache.setPlaylistIds(BrandEnum.playabc, List.of("p3"));
        // Order is not asserted for tomato's two ids, so they are compared as a set.
        assertEquals(Set.of("p1", "p2"), new HashSet<>(playlistRecommCache.getPlaylistIds(BrandEnum.tomato)));
        assertEquals(List.of("p3"), playlistRecommCache.getPlaylistIds(BrandEnum.playabc));
        long ttl = jedisCluster.ttl("tomato:rcm:pls");
        // ttl is in seconds; above 0 shows an expiry was set, and 600 is ten minutes.
        assertTrue(ttl > 0 && ttl <= 600, "ttl " + ttl);
    }
}
