/*
 * Spring service that forwards per-week video reads and counter updates to TomatoWeekRepository.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TomatoWeekRepository;
import com.jz.jooq.media.tables.pojos.TomatoWeekVideo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TomatoWeekService
{

    @Autowired
    private TomatoWeekRepository tomatoWeekRepository;

    public List<TomatoWeekVideo> getWeekVideos(String week, int maxDays)
    {
        // week and maxDays go through as given, with no checks made here.
        return this.tomatoWeekRepository.getWeekVideos(week, maxDays);
    }

    public void increNum(String week, int num)
    {
        // The count change is delegated whole; num is not checked here.
        this.tomatoWeekRepository.increNum(week, num);
    }

    public int getNum(String week)
    {
        return this.tomatoWeekRepository.getNum(week);
    }

}
