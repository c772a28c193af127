/*
 * Single entry point over RedeemRepository for redeem activities, batches, codes, claims and
 * gifts. Each method forwards its arguments unchanged and returns the repository's result. No
 * method here calls another, so a caller that wants existOtherJoined checked before fetchRedeem
 * must make both calls itself.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.RedeemRepository;
import com.jz.jooq.media.tables.pojos.RedeemActivity;
import com.jz.jooq.media.tables.pojos.RedeemActivityBatch;
import com.jz.jooq.media.tables.pojos.RedeemGift;
import com.jz.jooq.media.tables.pojos.RedeemInfo;
import com.jz.jooq.media.tables.records.RedeemGiftRecord;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class RedeemService
{
	
	@Autowired
	private RedeemRepository redeemRepository;
	
	public RedeemActivity getActivity(String activityId)
	{
		return this.redeemRepository.getActivity(activityId);
	}
	
	public Map<String, String> mutiGetActivityId2NameMap(Collection<String> activityIds)
	{
		// The activity-id-to-name map is built by the repository and returned as is.
		return this.redeemRepository.mutiGetActivityId2NameMap(activityIds);
	}
	
	public RedeemActivityBatch getBatch(String batchId)
	{
		return this.redeemRepository.getBatch(batchId);
	}
	
	public RedeemInfo getRedeemInfo(String redeemCode)
	{
		return this.redeemRepository.getRedeemInfo(redeemCode);
	}
	
	public boolean existOtherJoined(String puid, String activityId)
	{
		return this.redeemRepository.existOtherJoined(puid,activityId);
	}
	
	/**
	 * All six arguments go through in the same order. fetchTime comes from the caller; no clock is
	 * read here.
	 */
	public void fetchRedeem(String redeemCode, String puid, String suid, String schoolId, int type, long fetchTime)
	{
		this.redeemRepository.fetchRedeem(redeemCode,puid,suid,schoolId,type,fetchTime);
	}
	
	/**
	 * Pairs with getMyRedeemPage for paging one user's redeem records by puid.
	 */
	public int cntMyRedeemPage(String puid)
	{
		return this.redeemRepository.cntMyRedeemPage(puid);
	}
	
	public List<RedeemInfo> getMyRedeemPage(String puid, int start, int size)
	{
		// start and size are forwarded without bounds checks.
		return this.redeemRepository.getMyRedeemPage(puid,start,size);
	}
	
	public void createGifts(List<RedeemGiftRecord> records)
	{
		// The whole record list is handed over in one call.
		this.redeemRepository.createGifts(records);
	}
	
	public List<RedeemGift> getRedeemGifts(String redeemCode)
	{
		return this.redeemRepository.getRedeemGifts(redeemCode);
	}
}
