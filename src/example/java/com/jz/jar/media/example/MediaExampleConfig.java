/*
 * Supplies a MariaDB-backed jOOQ context and a Redis cluster client, with connection settings read
 * from media-example.properties on the classpath.
 */
package com.jz.jar.media.example;

import java.sql.SQLException;

import org.jooq.DSLContext;
import org.jooq.SQLDialect;
import org.jooq.impl.DSL;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;

/**
 * The library's caller: scans com.jz.jar.media and hands in the two beans it needs.
 */
@Configuration
@ComponentScan("com.jz.jar.media")
@PropertySource("classpath:media-example.properties")
public class MediaExampleConfig {

    @Bean
    public DSLContext mediaCtx(@Value("${media.jdbc.url}") String url, @Value("${media.jdbc.user}") String user,
            @Value("${media.jdbc.password}") String password) throws SQLException {
        // The constructor parses the JDBC URL and may throw SQLException, hence the throws clause.
        MariaDbDataSource dataSource = new MariaDbDataSource(url);
        dataSource.setUser(user);
        dataSource.setPassword(password);
        // jOOQ renders MariaDB SQL and borrows connections from this data source.
        return DSL.using(dataSource, SQLDialect.MARIADB);
    }

    @Bean(destroyMethod = "close")
    public JedisCluster jedisCluster(@Value("${media.redis.host}") String host, @Value("${media.redis.port}") int port) {
        // Seeds the client with one node; Jedis discovers the other cluster nodes from it.
        return new JedisCluster(new HostAndPort(host, port));
    }
}
