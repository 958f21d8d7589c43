package org.tornetro.data.provider;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.tornetro.data.ExcelReader;
import org.tornetro.data.TestUtils;

/**
 * ExcelDataProvider implements IDataProvider and will gather testing scenarios from excel sheet in resources/data folder.
 */
public class ExcelDataProvider implements IDataProvider {

    /**
     * Get all test scenarios for a given transaction name. Calls ExcelReader to read the excel.
     * @param transaction Name of the transaction.
     * @return Test scenario for the given transaction.
     * @throws IOException
     */
    @Override
    public JSONArray getScenariosByTransaction(String transaction) throws IOException{
        // The transaction's properties must hold an "excel" entry; getString throws JSONException
        // when it is missing.
        JSONObject transactionProps = TestUtils.getTransactionProps(transaction);
        String excelPath = transactionProps.getString("excel");
        System.out.println(String.format("Transaction scenarios are stored in excel: %s",excelPath));
        // The name is appended to src/main/resources/data under the working directory, so
        // "DemoExcel.xlsx" gives <user.dir>/src/main/resources/data/DemoExcel.xlsx.
        return ExcelReader.readExcel(System.getProperty("user.dir") + "/src/main/resources/data/" + excelPath, transaction);
    }
}
