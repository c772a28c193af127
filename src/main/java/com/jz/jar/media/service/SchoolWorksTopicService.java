/*
 * Spring service over SchoolWorksTopicRepository for single, batch and recommended-page topic
 * lookups. Most methods return the repository's result as is. mutiGetHomeTopic instead turns the
 * returned list into a map keyed by topic id. cntAppRecomPage and getAppRecomPage are the count
 * and page halves of one paged listing.
 */
package com.jz.jar.media.service;

import com.jz.jar.media.repository.SchoolWorksTopicRepository;
import com.jz.jooq.media.tables.pojos.SchoolWorksTopic;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class SchoolWorksTopicService {
    
    @Autowired
    private SchoolWorksTopicRepository schoolWorksTopicRepository;
    
    public SchoolWorksTopic getTopic(String tid) {
        return this.schoolWorksTopicRepository.getTopic(tid);
    }
    
    public List<SchoolWorksTopic> mutiGetTopic(Collection<String> tids) {
        return this.schoolWorksTopicRepository.mutiGetTopic(tids);
    }
    
    public int cntAppRecomPage() {
        return this.schoolWorksTopicRepository.cntAppRecomPage();
    }
    
    public List<SchoolWorksTopic> getAppRecomPage(int start, int size) {
        // start and size are forwarded without checks.
        return this.schoolWorksTopicRepository.getAppRecomPage(start,size);
    }
    
    public Map<String, SchoolWorksTopic> mutiGetHomeTopic(Collection<String> tids) {
        // Ids with no matching topic are simply missing from the map.
        List<SchoolWorksTopic> topics = this.schoolWorksTopicRepository.mutiGetHomeTopic(tids);
        // toMap builds a HashMap, so list order is lost. Two topics with the same tid make toMap
        // throw IllegalStateException.
        return topics.stream().collect(Collectors.toMap(m->m.getTid(),m->m));
    }
}
