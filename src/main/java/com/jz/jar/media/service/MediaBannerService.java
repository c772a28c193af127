/*
 * Spring service that hands online banner queries to MediaBannerRepository and returns the list
 * without changing it.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.DbField;
import com.jz.jar.media.repository.MediaBannerRepository;
import com.jz.jooq.media.tables.pojos.MediaBanner;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class MediaBannerService
{
	
	@Autowired
	private MediaBannerRepository mediaBannerRepository;
	
	public List<MediaBanner> findOnlineBanners(BrandEnum brand, DbField bpg, boolean isMini, String ver, Integer filterShowType)
	{
		// All five arguments are forwarded in order. A null filterShowType reaches the repository
		// unchanged.
		return this.mediaBannerRepository.findOnlineBanners(brand,bpg,isMini,ver,filterShowType);
	}
	
}
