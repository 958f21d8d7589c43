/*
 * Reads and appends rows in Excel sheets, choosing the workbook type by file extension: .xlsx uses
 * XSSFWorkbook and .xls uses HSSFWorkbook. readExcel treats row 0 as headers and turns each later
 * row into a JSONObject keyed by header text. It keeps only rows whose runmode column is "Yes" in
 * any case. writeExcel appends one row after the last one and saves the workbook over the same
 * file. main runs readExcel on a bundled sample sheet.
 */
package org.tornetro.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelReader {
    private static Logger logger=LoggerFactory.getLogger(ExcelReader.class);

    public static JSONObject writeExcel(String filePath, String fileName, String sheetName, String[] dataToWrite) throws IOException {
        logger.info(String.format("Write Excel is executing for filepath: %s, filename: %s, sheetname:%s",filePath,fileName,sheetName));
        File file =    new File(filePath+"/"+fileName);
        FileInputStream inputStream = new FileInputStream(file);
        Workbook tornetroWorkbook = null;
        // The extension comes from the last dot, and the comparison is case-sensitive, so
        // "data.XLSX" matches neither branch.
        String fileExtensionName = fileName.substring(fileName.lastIndexOf("."));
        if(fileExtensionName.equals(".xlsx")){
            tornetroWorkbook = new XSSFWorkbook(inputStream);
        }
        else if(fileExtensionName.equals(".xls")){
            tornetroWorkbook = new HSSFWorkbook(inputStream);
        }
        // The input stream is closed before the workbook is written back, because the same file is
        // then reopened for output.
        inputStream.close();
        Sheet sheet  = tornetroWorkbook.getSheet(sheetName);
        // With the header at row 0 and data in rows 1 to 3, lastRowNum is 3 and firstRowNum is 0,
        // so the new row goes at index 4.
        int rowCount = sheet.getLastRowNum()-sheet.getFirstRowNum();
        Row row = sheet.getRow(0);

        Row newRow   = sheet.createRow(rowCount+1);
        // The header row's cell count sets how many values are written, so dataToWrite needs at
        // least that many entries or an ArrayIndexOutOfBoundsException is thrown.
        for(int j = 0; j < row.getLastCellNum(); j++){
            Cell cell = newRow.createCell(j);
            cell.setCellValue(dataToWrite[j]);
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            tornetroWorkbook.write(outputStream);
        }
        tornetroWorkbook.close();
        // Always returns null after saving.
        return null;
    }
    public static JSONArray readExcel(String filePath,String sheetName) throws IOException {
        File file =    new File(filePath);
        FileInputStream inputStream = new FileInputStream(file);
        Workbook tornetroWorkbook = null;
        String fileExtensionName = filePath.substring(filePath.lastIndexOf("."));
        if(fileExtensionName.equals(".xlsx")){
            tornetroWorkbook = new XSSFWorkbook(inputStream);
        }
        else if(fileExtensionName.equals(".xls")){
            tornetroWorkbook = new HSSFWorkbook(inputStream);
        }
        inputStream.close();
        if(tornetroWorkbook == null){
            // An unrecognised extension leaves the workbook null, and this check turns that into a
            // descriptive error.
            throw new RuntimeException(String.format("EXCEL WORKBOOK ERROR: Please check if an excel path %s provided for %s is correct.",filePath,sheetName));
        }
        Sheet tornetroSheet = tornetroWorkbook.getSheet(sheetName);
        if(tornetroSheet == null){
            throw new RuntimeException(String.format("EXCEL WORKSHEET ERROR: Please check if an %s sheet is present in an excel %s",sheetName,filePath));
        }
        int rowCount = tornetroSheet.getLastRowNum()-tornetroSheet.getFirstRowNum();
        JSONArray scenarios = new JSONArray();
        // Starts at 1 to skip the header row, so with rows 0 to 5 it reads rows 1 to 5.
        for(int i = 1; i <(rowCount+1); i++){
            JSONObject scenario = new JSONObject();
            Row row = tornetroSheet.getRow(i);
            // Rows that were never created in the sheet come back null and are skipped.
            if(row == null){
                continue;
            }
            for(int j = 0; j < row.getLastCellNum(); j++){
                // Every header and data cell is read as a string, so those cells must hold text; an
                // empty data cell reads as "".
                scenario.put(tornetroSheet.getRow(0).getCell(j).getStringCellValue(),row.getCell(j, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).getStringCellValue());
            }
           // getString throws a JSONException when no header cell reads exactly "runmode". "YES"
           // and "yes" are kept, while "No" or an empty cell drops the row.
           if(scenario.getString("runmode").equalsIgnoreCase("Yes")){
               scenarios.put(scenario);
           }
        }
        tornetroWorkbook.close();
        // Holds only the kept rows, in sheet order.
        return scenarios;
    }

    public static void main(String... strings) throws IOException {
        JSONArray array = ExcelReader.readExcel(System.getProperty("user.dir")+"/src/main/resources/data/TornetroExcel.xlsx","ExcelDemo");
        System.out.println(array);

    }

}
