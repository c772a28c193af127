/*
 * Checks DbField's banner and comment flags and the fixed, ordered set of counter fields with
 * their field names.
 */
package com.jz.jar.media;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.media.enums.DbField;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DbFieldTest {

    @Test
    void tellsBannersCommentsAndCounters() {
        assertTrue(DbField.playlist_video.isBanner());
        assertFalse(DbField.course.isBanner());
        assertTrue(DbField.imgTxt.isComment());
        assertFalse(DbField.url.isComment());

        // getCnts must yield exactly notice, newWorks and sysNotify in this order; newWorks maps
        // to followWorksCnt, a name that does not follow its constant.
        assertArrayEquals(new DbField[] { DbField.notice, DbField.newWorks, DbField.sysNotify }, DbField.getCnts());
        assertEquals(List.of("noticeCnt", "followWorksCnt", "sysNotifyCnt"),
                Arrays.stream(DbField.getCnts()).map(DbField::getFieldName).toList());
    }
}
