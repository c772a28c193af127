/*
 * Spring service over TomatoHomeModelRepository that lists home models and fetches their picture
 * items.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TomatoHomeModelRepository;
import com.jz.jooq.media.tables.pojos.TomatoHomeModel;
import com.jz.jooq.media.tables.pojos.TomatoHomeModelPic;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TomatoHomeModelService
{
	
	@Autowired
	private TomatoHomeModelRepository tomatoHomeModelRepository;
	
	public List<TomatoHomeModel> listModels(String page, String ver, boolean isMini)
	{
		// page, ver and isMini are forwarded in order, and the list comes back unchanged.
		return this.tomatoHomeModelRepository.listModels(page,ver,isMini);
	}
	
	public List<TomatoHomeModelPic> mutiGetItems(Collection<String> modelIds)
	{
		// Takes model ids, such as those from listModels, and returns their picture items.
		return this.tomatoHomeModelRepository.mutiGetItems(modelIds);
	}
	
}
