/*
 * Gives subclasses one Spring-injected jOOQ DSLContext, mediaCtx, for their queries.
 */
package com.jz.jar.media.repository;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class MediaBaseRepository {

    @Autowired
    protected DSLContext mediaCtx;
}
