/*
 * Spring service that forwards online course-video lookups by work id and brand to
 * TomatoCourseVideoRepository.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TomatoCourseVideoRepository;
import com.jz.jooq.media.tables.pojos.TomatoCourseVideo;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TomatoCourseVideoService
{

	@Autowired
	private TomatoCourseVideoRepository tomatoCourseVideoRepository;

	public TomatoCourseVideo getOnlineVideo(String wid, String brand)
	{
		// Returns the repository's result for this wid and brand without change.
		return tomatoCourseVideoRepository.getOnlineVideo(wid, brand);
	}

	public List<TomatoCourseVideo> mutiGetOnlineVideos(Collection<String> wids, String brand)
	{
		// The wid collection and brand are passed through unchanged.
		return tomatoCourseVideoRepository.mutiGetOnlineVideos(wids, brand);
	}

}
