/*
 * Spring service that forwards the day-video lookup to TomatoHomeDayVideoRepository.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TomatoHomeDayVideoRepository;
import com.jz.jooq.media.tables.pojos.TomatoHomeDayVideo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TomatoHomeDayVideoService
{
	
	@Autowired
	private TomatoHomeDayVideoRepository tomatoHomeDayVideoRepository;
	
	public TomatoHomeDayVideo getTodayVideo(String date)
	{
		// The date string is passed as given; its format is not checked here.
		return this.tomatoHomeDayVideoRepository.getTodayVideo(date);
	}
	
}
