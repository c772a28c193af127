/*
 * Names database values used for task, album-status, notice, banner and comment types, where a
 * constant's name() is what gets compared with database columns, as the repositories do with
 * online and the banner show pages. Each constant carries a descriptive remark and an optional
 * field name. The two static lists and getCnts group the constants so callers can test which kind
 * a value is.
 */
package com.jz.jar.media.enums;

import com.google.common.collect.Lists;

import java.util.List;

public enum DbField {
    special("任务-专项练习", null),
    everday("任务-每日任务", null),
    wait("专辑-待上线", null),
    online("专辑-上线", null),
    offline("专辑-下线", null),
    delete("专辑-删除", null),
    all("系统通知-所有用户", null),
    notice("C端消息更新-未读消息数量", "noticeCnt"),
    newWorks("C端消息更新-关注的人最新作品数量", "followWorksCnt"),
    sysNotify("C端消息更新-未读系统消息数量", "sysNotifyCnt"),
    video("消息/评论-视频", null),
    works("消息/评论-作品", null),
    url("消息/banner-链接地址", null),
    playlist_video("banner-视频专辑", null),
    playlist_imgTxt("banner-图文专辑", null),
    course("banner-在线课程", null),
    theme("banner-专题", null),
    imgTxt("评论-图文", null),
    miniProgram("banner-跳转到小程序", null),
    stc_img("banner-静态图片", null),
    works_topic("banner-艺术馆专题", null),
    treasure("banner-推荐藏品", null),
    home("banner展示页面-首页", null),
    wk_recomm("banner展示页面-作品推荐", null),
    tmt_home_theme_right("banner展示页面-首页专题右上角", null),
    capp_mine("C端APP我的页面banner", null),
    task_center("任务中心", null),
    recommend_invite("推荐有奖", null),
    recommend_works("艺术馆", null),
    recommend_mini("小程序分享转介绍卡片", null);

    private String fieldName;

    /**
     * The remarks argument is not stored. Only fieldName is kept, and it is non-null only for
     * notice, newWorks and sysNotify.
     */
    DbField(String remarks, String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * works is in both lists, so isComment() and isBanner() are both true for it.
     */
    private static final List<DbField> comments = Lists.newArrayList(video, works, imgTxt);
    private static final List<DbField> banners = Lists.newArrayList(playlist_video, playlist_imgTxt, theme, url, works,stc_img,works_topic);

    /**
     * Returns a new array on each call, holding exactly the three constants that have a field
     * name, so callers may change the array.
     */
    public static DbField[] getCnts() {
        return new DbField[]{notice, newWorks, sysNotify};
    }

    public boolean isComment() {
        return comments.contains(this);
    }

    public boolean isBanner() {
        return banners.contains(this);
    }
}
