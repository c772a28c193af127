/*
 * Loads home-page modules for a page and version, then loads their picture items by module id in
 * one batch query.
 */
package com.jz.jar.media.repository;

import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.TomatoHomeModel;
import com.jz.jooq.media.tables.TomatoHomeModelPic;

import java.util.Collection;
import java.util.List;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class TomatoHomeModelRepository extends MediaBaseRepository {

	private static final TomatoHomeModel THM = Tables.TOMATO_HOME_MODEL;
	private static final TomatoHomeModelPic THMP = Tables.TOMATO_HOME_MODEL_PIC;

	/**
	 * 获取模块的所有配置
	 * 
	 * @param page
	 * @param ver
	 * @param isMini
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoHomeModel> listModels(String page, String ver, boolean isMini) {
		// Rows with MINI 0 are always kept; isMini true adds MINI 2 and false adds MINI 1, so
		// isMini false gives MINI in (0, 1).
		return mediaCtx.selectFrom(THM)
				.where(THM.PAGE.eq(page).and(THM.VER.eq(ver)).and(THM.STATUS.eq(1))
						.and(THM.MINI.in(0, isMini ? 2 : 1)))
				.orderBy(THM.WEIGHT.desc()).fetchInto(com.jz.jooq.media.tables.pojos.TomatoHomeModel.class);
	}

	/**
	 * 获取模块对应的所有配置项
	 * 
	 * @param modelIds
	 * @return
	 */
	public List<com.jz.jooq.media.tables.pojos.TomatoHomeModelPic> mutiGetItems(Collection<String> modelIds) {
		// Ordered by model id and then SEQ, so each module's items are contiguous and in sequence.
		return mediaCtx.selectFrom(THMP).where(THMP.MODEL_ID.in(modelIds)).orderBy(THMP.MODEL_ID.asc(), THMP.SEQ.asc())
				.fetchInto(com.jz.jooq.media.tables.pojos.TomatoHomeModelPic.class);
	}

}
