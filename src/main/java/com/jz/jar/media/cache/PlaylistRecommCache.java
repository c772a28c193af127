/*
 * Caches one list of recommended playlist ids per brand in a Redis cluster, under the key made by
 * key(), such as "X:rcm:pls" for a brand constant named X. Each write pushes the ids and then
 * resets the key to expire ten minutes later. Reads return the whole list. Both methods log Redis
 * errors instead of throwing them, and a failed read returns null.
 */
package com.jz.jar.media.cache;

import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.jar.media.enums.BrandEnum;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import redis.clients.jedis.JedisCluster;

@Lazy
@Component
public class PlaylistRecommCache {
    private static final Logger logger = LoggerFactory.getLogger(PlaylistRecommCache.class);
    private static final int expireSeconds = 10 * 60;

    @Autowired
    private JedisCluster jedisCluster;

    private String key(BrandEnum brand) {
        return new StringBuffer().append(brand.name()).append(":rcm:pls").toString();
    }

    /**
     * An empty or null list returns at once, so no empty push is sent and the expiry of an
     * existing key is not renewed.
     */
    public void setPlaylistIds(BrandEnum brand, List<String> pids) {
        if (ArrayMapTools.isEmpty(pids)) {
            return;
        }
        try {
            String key = key(brand);
            // LPUSH puts each value at the head in turn, so the stored list is the reverse of
            // pids, for example [a,b,c] is read back as [c,b,a]. It also adds to any list still
            // cached under the key instead of replacing it.
            jedisCluster.lpush(key, pids.toArray(new String[0]));
            jedisCluster.expire(key, expireSeconds);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    public List<String> getPlaylistIds(BrandEnum brand) {
        try {
            // The range 0 to -1 covers the whole list, from the first element to the last.
            return jedisCluster.lrange(key(brand), 0, -1);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }
}
