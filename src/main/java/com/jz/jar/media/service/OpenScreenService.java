/*
 * Spring service that forwards open-screen lookups by brand to OpenScreenRepository.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.OpenScreenRepository;
import com.jz.jooq.media.tables.pojos.OpenScreen;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class OpenScreenService
{
	
	@Autowired
	private OpenScreenRepository openScreenRepository;
	
	public List<OpenScreen> getCurrentOpenScreens(String brand)
	{
		// Returns the repository's list as is; brand is not checked here.
		return this.openScreenRepository.getCurrentOpenScreens(brand);
	}
	
}
