/*
 * Spring service that forwards online course-audio lookups, always scoped by brand, to
 * TomatoCourseAudioRepository.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.TomatoCourseAudioRepository;
import com.jz.jooq.media.tables.pojos.TomatoCourseAudio;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TomatoCourseAudioService
{

    @Autowired
    private TomatoCourseAudioRepository tomatoCourseAudioRepository;

    public TomatoCourseAudio getOnlineAudio(String id, String brand)
    {
        // The id and brand go through unchanged, and the result is returned as the repository
        // gives it.
        return this.tomatoCourseAudioRepository.getOnlineAudio(id, brand);
    }

    public List<TomatoCourseAudio> mutiGetOnlineAudios(Collection<String> ids, String brand)
    {
        // The id collection is handed over whole, with no empty check made here.
        return this.tomatoCourseAudioRepository.mutiGetOnlineAudios(ids, brand);
    }

}
