/*
 * Tests ExcelReader against the bundled TornetroExcel.xlsx and against workbooks built in
 * temporary folders. The tests cover the demo main method, the .xls format, runmode filtering, the
 * error messages and appending a row. The bundled workbook is only read or copied and never
 * written in place, so its two rows stay the same for every test.
 */
package org.tornetro.data;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.testng.annotations.Test;

public class ExcelReaderTest {
    private static final Path DEMO = Path.of("src/main/resources/data/TornetroExcel.xlsx");

    @Test
    public void mainPrintsTheDemoRowsToRun() throws Exception {
        // System.out is swapped for a buffer so main's printout can be parsed, and the finally
        // block restores it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ExcelReader.main();
        } finally {
            System.setOut(out);
        }
        // Only the last printed line is parsed as the JSON array of rows, so any earlier lines are
        // ignored.
        String[] lines = printed.toString().trim().split("\n");
        JSONArray rows = new JSONArray(lines[lines.length - 1]);
        assertEquals(rows.length(), 2);
        assertEquals(rows.getJSONObject(0).getString("name"), "Ada");
        assertEquals(rows.getJSONObject(1).getString("runmode"), "yes");
    }

    @Test
    public void readsXlsAndKeepsRunmodeYesInAnyCase() throws Exception {
        // The sheet is built with HSSF, the older binary .xls format, so the reader is checked on
        // that extension as well as .xlsx.
        Path xls = Files.createTempDirectory("excel").resolve("data.xls");
        try (Workbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls.toFile())) {
            Sheet sheet = workbook.createSheet("Data");
            // Row 0 is the header. Of the three data rows, only YES and Yes count as yes when case
            // is ignored, so two rows remain and the second one kept is three.
            String[][] cells = {{"runmode", "name"}, {"YES", "one"}, {"no", "two"}, {"Yes", "three"}};
            for (int i = 0; i < cells.length; i++) {
                Row row = sheet.createRow(i);
                row.createCell(0).setCellValue(cells[i][0]);
                row.createCell(1).setCellValue(cells[i][1]);
            }
            workbook.write(out);
        }
        JSONArray rows = ExcelReader.readExcel(xls.toString(), "Data");
        assertEquals(rows.length(), 2);
        assertEquals(rows.getJSONObject(1).getString("name"), "three");
    }

    @Test
    public void unknownExtensionAndMissingSheet() throws Exception {
        // A .csv file must be rejected with the workbook error. A real workbook with an unknown
        // sheet must give the worksheet error instead.
        Path csv = Files.writeString(Files.createTempFile("data", ".csv"), "runmode\nyes\n");
        assertTrue(expectThrows(RuntimeException.class, () -> ExcelReader.readExcel(csv.toString(), "Data"))
                .getMessage().startsWith("EXCEL WORKBOOK ERROR"));
        assertTrue(expectThrows(RuntimeException.class, () -> ExcelReader.readExcel(DEMO.toString(), "Missing"))
                .getMessage().startsWith("EXCEL WORKSHEET ERROR"));
    }

    @Test
    public void writeExcelAppendsARow() throws Exception {
        Path folder = Files.createTempDirectory("excel");
        // writeExcel works on a copy so the bundled workbook keeps its two rows.
        Files.copy(DEMO, folder.resolve("TornetroExcel.xlsx"));
        ExcelReader.writeExcel(folder.toString(), "TornetroExcel.xlsx", "ExcelDemo",
                new String[] {"Yes", "bob in paris", "Bob", "Paris"});
        JSONArray rows = ExcelReader.readExcel(folder.resolve("TornetroExcel.xlsx").toString(), "ExcelDemo");
        assertEquals(rows.length(), 3);
        assertEquals(rows.getJSONObject(2).getString("city"), "Paris");
    }
}
