package com.jz.jar.media;

import com.jz.jar.media.example.MediaExampleConfig;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/** Tests run through the example's configuration, on the MariaDB and Redis that .ci/run starts. */
@SpringJUnitConfig(MediaExampleConfig.class)
public abstract class MediaTestBase {

    @Autowired
    protected DSLContext mediaCtx;

    /** Empties the table, then inserts the given rows; the table may name its columns, as in "t(a,b)". */
    protected void rows(String table, String... values) {
        // Strips any "(cols)" suffix so truncate gets the bare table name; truncating first means
        // each test sees only its own rows.
        mediaCtx.truncate(table.replaceAll("\\(.*", "")).execute();
        for (String row : values) {
            // The row text is spliced in as raw SQL and must be a parenthesized value list.
            mediaCtx.execute("insert into " + table + " values " + row);
        }
    }
}
