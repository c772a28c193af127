/*
 * String type codes for home page entries, each described by the comment above it.
 */
package com.jz.jar.media.finals;

public class PlayabcGlobal {

    //首页类型：入门学习
    public final static String home_ox = "ox";
    //首页类型：主题课程
    public final static String home_topic = "topic";
    //视频专辑
    public final static String home_playlist = "playlist";
    //首页类型：系列课程
    public final static String home_coursePack = "coursePack";
    //首页类型：h5
    public final static String home_h5 = "h5";
    //首页类型：商品
    public final static String home_shop = "shop";
}
