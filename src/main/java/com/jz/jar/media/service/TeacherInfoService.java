/*
 * Spring service that forwards teacher lookups, single or batch, to TeacherInfoRepository and
 * returns its results unchanged.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TeacherInfoRepository;
import com.jz.jooq.media.tables.pojos.TeacherInfo;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TeacherInfoService
{
	
	@Autowired
	private TeacherInfoRepository teacherInfoRepository;
	
	public List<TeacherInfo> mutiGetSimpleTeachers(Collection<String> ids)
	{
		// The id collection is passed through whole; no deduplication or empty check happens here.
		return this.teacherInfoRepository.mutiGetSimpleTeachers(ids);
	}
	
	public TeacherInfo getTeacherInfo(String id)
	{
		return this.teacherInfoRepository.getTeacherInfo(id);
	}
}
