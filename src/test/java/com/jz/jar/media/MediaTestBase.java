package com.jz.jar.media;

import com.jz.jar.media.example.MediaExampleConfig;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * Runs each test through the example's configuration, against the database and Redis node that .ci/run starts.
 */
@SpringJUnitConfig(MediaExampleConfig.class)
public abstract class MediaTestBase {

    @Autowired
    protected DSLContext mediaCtx;

    /** Empties the table, then runs the given inserts. */
    protected void rows(String table, String... inserts) {
        mediaCtx.truncate(table).execute();
        for (String values : inserts) {
            mediaCtx.execute("insert into " + table + " values " + values);
        }
    }
}
