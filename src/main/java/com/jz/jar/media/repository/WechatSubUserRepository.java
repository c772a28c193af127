/*
 * Keeps the binding between an app id and a user, along with phone, code and openid, and answers
 * lookups by uid or by openid within an app. Binding inserts ignore duplicate keys and unbinding
 * deletes the matching rows, so isBindWechat reports whether a row for the pair is present.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.tables.WechatSubUser;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class WechatSubUserRepository extends MediaBaseRepository {

    private static final WechatSubUser WU = com.jz.jooq.media.Tables.WECHAT_SUB_USER;

    public com.jz.jooq.media.tables.pojos.WechatSubUser getWechatSubUser(String appid, String uid) {
        return mediaCtx.selectFrom(WU)
                .where(WU.APPID.eq(appid).and(WU.UID.eq(uid)))
                .fetchAnyInto(com.jz.jooq.media.tables.pojos.WechatSubUser.class);
    }
    
    public void addWechatSubUser(String appid, String uid, String phone, String code, String openid) {
        // One timestamp fills both CREATE_TIME and LAST_UPDATE, so the two are equal on a new row.
        long timeMillis = System.currentTimeMillis();
        
        // If the key already exists, the row is left as it was, including its old phone and
        // openid.
        mediaCtx.insertInto(WU, WU.APPID, WU.UID, WU.PHONE, WU.CODE, WU.OPENID, WU.CREATE_TIME, WU.LAST_UPDATE)
                .values(appid, uid, phone, code, openid, timeMillis, timeMillis)
                .onDuplicateKeyIgnore()
                .execute();
    }

    public boolean isBindWechat(String appid, String uid) {
        return mediaCtx.fetchExists(WU, WU.APPID.eq(appid).and(WU.UID.eq(uid)));
    }

    public void unbindWechat(String appid, String uid) {
        // Removes the rows for this app and uid; nothing happens if none exist.
        mediaCtx.deleteFrom(WU).where(WU.APPID.eq(appid).and(WU.UID.eq(uid))).execute();
    }

    public boolean isExistOpenid(String appid, String openid) {
        return mediaCtx.fetchExists(WU, WU.APPID.eq(appid).and(WU.OPENID.eq(openid)));
    }

    public String getPuidByOpenId(String appid, String openid) {
        // If several rows share the openid within the app, which UID comes back is not fixed.
        // Returns null when there is none.
        return mediaCtx.select(WU.UID).from(WU)
                .where(WU.APPID.eq(appid).and(WU.OPENID.eq(openid)))
                .fetchAnyInto(String.class);
    }
}
