/*
 * Pins the outputs of the static helpers the app uses to format, parse and validate: file sizes
 * and counts, truncation and durations, relative times, regex checks, MD5, and an ad list parsed
 * from JSON. Each test calls the helpers directly with chosen inputs. The TemporaryFolder rule
 * gives sizesAndCounts a fresh directory tree that is removed after the test.
 */
package com.braneren.rrmj.society.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.utils.old.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.RegExValidator;
import com.braneren.rrmj.society.common.utils.old.SimpleMD5;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

/** The display, parsing and validation rules the lists, downloads, player and login rest on. */
public class DisplayRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sizesAndCounts() throws Exception {
        assertEquals("0B", FileSizeUtils.FormetFileSize(0));
        // 1536 / 1024 = 1.5, printed with two decimals and the KB unit. 5 × 1024 × 1024 gives
        // 5.00MB the same way.
        assertEquals("1.50KB", FileSizeUtils.FormetFileSize(1536));
        assertEquals("5.00MB", FileSizeUtils.FormetFileSize(5L * 1024 * 1024));
        // Below 10000 the number prints as is.
        assertEquals("9999", FileSizeUtils.formatNumber(9999));
        // 12345 / 10000 = 1.2345, shown with one decimal and 万 (ten thousand). 123456789 /
        // 100000000 = 1.23…, shown as 1.2 with 亿 (a hundred million).
        assertEquals("1.2万", FileSizeUtils.formatNumber(12345));
        assertEquals("1.2亿", FileSizeUtils.formatNumber(123456789));
        // formatCount takes the number as a string and gives the same result as formatNumber.
        assertEquals("1.2万", StringUtils.formatCount("12345"));

        File dir = tmp.newFolder("video");
        write(new File(dir, "a.ts"), 1024);
        write(new File(tmp.newFolder("video", "sub"), "b.ts"), 1024);
        // The size counts nested folders: 1024 bytes in video plus 1024 in video/sub gives 2048.
        assertEquals(2048, FileSizeUtils.getDirSizeB(dir));
        // 2048 bytes in KB is 2.0; the delta allows for floating-point error.
        assertEquals(2.0, FileSizeUtils.getFileOrFilesSize(dir.getPath(), FileSizeUtils.SIZETYPE_KB), 1e-9);
        // A folder that does not exist counts as 0 rather than failing.
        assertEquals(0, FileSizeUtils.getDirSizeB(new File(dir, "missing")));
    }

    @Test
    public void textAndTimes() {
        // Cuts to 3 characters and adds the suffix. Text that already fits gets no suffix, and
        // null gives an empty string.
        assertEquals("abc...", StringUtils.truncate("abcdef", 3, "..."));
        assertEquals("abc", StringUtils.truncate("abc", 3, "..."));
        assertEquals("", StringUtils.truncate(null, 3, "..."));
        // A trailing ".0" is dropped from the id.
        assertEquals("12", StringUtils.formatId("12.0"));
        // 65000 ms is 65 s, so 01:05. 3661000 ms is 1 h 1 min 1 s and shows an hours field.
        assertEquals("01:05", com.braneren.rrmj.society.common.utils.old.StringUtils.generateTime(65000));
        assertEquals("01:01:01", com.braneren.rrmj.society.common.utils.old.StringUtils.generateTime(3661000));

        // The clock is read once; each date is offset from it, so each stays well inside its
        // bucket.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", CalendarUtils.friendly_time(new Date(now - 30 * 1000L)));
        assertEquals("5分钟前", CalendarUtils.friendly_time(new Date(now - 5 * 60 * 1000L)));
        assertEquals("3小时前", CalendarUtils.friendly_time(new Date(now - 3 * 3600 * 1000L)));
        // A date far in the past prints as year-month-day instead of a relative time.
        assertEquals("2020-01-02", CalendarUtils.friendly_time(
                new java.util.GregorianCalendar(2020, 0, 2, 12, 0).getTime()));
    }

    @Test
    public void validationAndDigest() {
        assertTrue(RegExValidator.isNumeric("13800138000"));
        assertFalse(RegExValidator.isNumeric("138a"));
        // An empty string is not numeric.
        assertFalse(RegExValidator.isNumeric(""));
        assertTrue(RegExValidator.isEmail("a.b@example.com"));
        assertFalse(RegExValidator.isEmail("a.b@"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SimpleMD5.md5("abc"));
    }

    @Test
    public void adListParsesFromTheSavedJson() {
        List<ADListControlParcel> list = ParseUtils.parseList(
                "[{\"positionId\":16,\"sequence\":2,\"sdktype\":\"own\",\"targetUrl\":\"http://127.0.0.1/ad\",\"isNeedRefresh\":true}]",
                ADListControlParcel.class);
        assertEquals(1, list.size());
        assertEquals(16, list.get(0).getPositionId());
        assertEquals(2, list.get(0).getSequence());
        assertTrue(list.get(0).getIsNeedRefresh());
        // An empty string yields an empty list, not null.
        assertTrue(ParseUtils.parseList("", ADListControlParcel.class).isEmpty());
    }

    private static void write(File f, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The bytes are all zero; only the file size matters to the tests.
            out.write(new byte[bytes]);
        }
    }
}
