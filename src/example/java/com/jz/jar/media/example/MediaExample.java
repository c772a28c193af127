/*
 * Boots a Spring context from MediaExampleConfig, takes four library beans from it and drives each
 * with a write followed by a read of the same key, printing what comes back. The steps share no
 * state in this code; each read sees its write only through that bean's own backing store.
 */
package com.jz.jar.media.example;

import com.google.common.collect.Lists;
import com.jz.jar.media.cache.PlaylistRecommCache;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.repository.WechatSubUserRepository;
import com.jz.jar.media.service.CoinProductSettingService;
import com.jz.jar.media.service.TomatoWeekService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class MediaExample {

    public static void main(String[] args) {
        // Try-with-resources closes the context on exit, which also runs the close destroy method
        // declared for the Redis cluster bean.
        try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext(MediaExampleConfig.class)) {
            TomatoWeekService weekService = ctx.getBean(TomatoWeekService.class);
            weekService.increNum("2026-50", 3);
            System.out.println("week 2026-50 num: " + weekService.getNum("2026-50"));

            WechatSubUserRepository wechatRepository = ctx.getBean(WechatSubUserRepository.class);
            wechatRepository.addWechatSubUser("app1", "u1", "13800000000", "code1", "openid1");
            System.out.println("u1 bound to app1: " + wechatRepository.isBindWechat("app1", "u1"));

            PlaylistRecommCache cache = ctx.getBean(PlaylistRecommCache.class);
            cache.setPlaylistIds(BrandEnum.tomato, Lists.newArrayList("p1", "p2"));
            System.out.println("tomato recommended playlists: " + cache.getPlaylistIds(BrandEnum.tomato));

            CoinProductSettingService coinService = ctx.getBean(CoinProductSettingService.class);
            // Prints each returned product's pid, name, money and coin on one line.
            coinService.listCoinProducts("tomato").forEach(p -> System.out.println(
                    "coin product " + p.getPid() + " " + p.getName() + " " + p.getMoney() + " -> " + p.getCoin()));
        }
    }
}
