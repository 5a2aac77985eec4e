/*
 * Exercises ExcelUtil's .xls export and reading against files in a per-test temporary folder. It
 * covers multi-sheet export with blank or null names and titles, single-sheet export, sheet order
 * past ten sheets, empty results for missing files and bad ranges, and the row limit of the
 * format.
 */
package com.jalnovia.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportsSheetsAndReadsThemBack() {
        File xls = new File(tmp.getRoot(), "out.xls");
        String[][] people = { { "Ann", "30" }, { "Bob", "41" } };
        String[][] cities = { { "Paris" } };
        // The three lists pair up by index: the padded name comes back trimmed, the null name
        // falls back to Sheet2, and a null title row writes no header.
        assertTrue(ExcelUtil.export(xls, Arrays.asList(" people ", null),
                Arrays.asList(new String[] { "name", "age" }, null), Arrays.asList(people, cities)));

        assertArrayEquals(new String[] { "people", "Sheet2" }, ExcelUtil.getAllSheet(xls));
        // With the header flag true and start row 1 the title row is skipped; with false and 0 it
        // comes back as the first row.
        assertArrayEquals(people, ExcelUtil.readAllData(xls, 0, true, 1));
        assertArrayEquals(new String[][] { { "name", "age" }, { "Ann", "30" }, { "Bob", "41" } },
                ExcelUtil.readAllData(xls, 0, false, 0));
        assertArrayEquals(cities, ExcelUtil.readAllData(xls, 1, false, 0));
    }

    @Test
    public void exportsOneSheet() {
        File xls = new File(tmp.getRoot(), "one.xls");
        assertTrue(ExcelUtil.export(xls, "data", null, new String[][] { { "a", "b" } }));
        assertArrayEquals(new String[][] { { "a", "b" } }, ExcelUtil.readAllData(xls, 0, false, 0));
    }

    @Test
    public void keepsSheetOrderPastTenSheets() {
        File xls = new File(tmp.getRoot(), "many.xls");
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) names.add("s" + i);
        // Twelve sheets with null titles and data must come back in export order, so s10 to s12
        // stay after s9.
        assertTrue(ExcelUtil.export(xls, names, null, null));
        assertEquals(names, Arrays.asList(ExcelUtil.getAllSheet(xls)));
    }

    @Test
    public void badFilesGiveEmptyResults() {
        File missing = new File(tmp.getRoot(), "missing.xls");
        assertNull(ExcelUtil.getAllSheet(missing));
        // A missing file gives null for sheet names but an empty array, not null, for data.
        assertEquals(0, ExcelUtil.readAllData(missing, 0, false, 0).length);
        // Export into a folder that does not exist reports false rather than throwing.
        assertFalse(ExcelUtil.export(new File(missing, "out.xls"), "s", null, null));
        File xls = new File(tmp.getRoot(), "one.xls");
        ExcelUtil.export(xls, "data", null, new String[][] { { "a" } });
        // A negative start row, a start row past the last row, and a sheet index that does not
        // exist each give an empty array.
        assertEquals(0, ExcelUtil.readAllData(xls, 0, true, -1).length);
        assertEquals(0, ExcelUtil.readAllData(xls, 0, true, 2).length);
        assertEquals(0, ExcelUtil.readAllData(xls, 1, false, 0).length);
    }

    @Test
    public void rowsPastTheSheetLimitFailTheExport() {
        // 65,536 data rows plus one title row is one more than the 65,536 rows an .xls sheet
        // holds, so export reports false.
        String[][] rows = new String[65536][];
        Arrays.fill(rows, new String[] { "x" });
        assertFalse(ExcelUtil.export(new File(tmp.getRoot(), "big.xls"), "data", new String[] { "t" }, rows));
    }
}
