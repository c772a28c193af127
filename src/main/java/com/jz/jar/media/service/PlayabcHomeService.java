/*
 * Spring service that forwards home-entry queries to PlayabcHomeRepository and returns its result
 * unchanged.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.PlayabcHomeRepository;
import com.jz.jooq.media.tables.pojos.PlayabcHome;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class PlayabcHomeService
{
	
	@Autowired
	private PlayabcHomeRepository playabcHomeRepository;
	
	public List<PlayabcHome> findPlayabcHomes(String ver, int maxId)
	{
		// ver and maxId are passed straight through, with no checks made here.
		return this.playabcHomeRepository.findPlayabcHomes(ver,maxId);
	}
	
}
