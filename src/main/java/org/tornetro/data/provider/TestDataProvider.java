package org.tornetro.data.provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.tornetro.data.TransactionMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.testng.ITestContext;
import org.testng.annotations.DataProvider;

/**
 * TestDataProvider class is used to get the test data from the data source.
 * Source for data can either Excel or an API.
 */
public class TestDataProvider {
    /** Create object of logger. */
    private Logger logger = LoggerFactory.getLogger(TestDataProvider.class);
    /** Hashmap testScenarios is used to hold all transactions and its scenarios. */
    private static Map<String, JSONArray> testScenarios = new HashMap<>();

    /** Create object of TransactionMapper. */
    private static TransactionMapper transactionMapper;

    /**
     * Annotation for setting data provider.
     * @param context ITestContext
     * @return Object[][] of test scenarios
     * @throws IOException
     */
    @DataProvider(name = "dataProvider")
    public Object[][] dataMethod(ITestContext context) throws IOException {
        // context.getName() is used as the transaction name, both to look up the scenarios and as
        // the cache key.
        JSONArray scenarios = setTestScenarios(context);
        // The map is a static HashMap shared by all contexts; a later context with the same name
        // replaces the earlier entry.
        testScenarios.put(context.getName(), scenarios);
        logger.info(String.format("Total scenarios for %s are %s.", context.getName(), scenarios.length()));
        // An empty result stops the run here instead of handing TestNG zero rows.
        if (scenarios.length() < 1) {
            throw new RuntimeException("TRANSACTION ERROR: No scenario found for transactions in testng xml.");
        }
        // Each row holds exactly one argument, the scenario JSONObject, so the test method takes a
        // single parameter.
        Object[][] scenarioData = new Object[scenarios.length()][1];
        for (int counter = 0; counter < scenarios.length(); counter++) {
            scenarioData[counter][0] = scenarios.getJSONObject(counter);
        }
        return scenarioData;
    }

    /**
     * Return all test for all transactions.
     * @return map of transaction name to its scenarios
     */
    public static Map<String, JSONArray> getTestScenarios() {
        // This returns the live map, not a copy, so callers see entries added later.
        return testScenarios;
    }

    /**
     * Set Test Scenarios.
     * @param context ITestContext
     * @return JSONArray of test scenarios
     * @throws IOException
     */
    private static JSONArray setTestScenarios(ITestContext context) throws IOException {
        // The suite parameter "test-source" is required; when it is absent, toUpperCase throws
        // NullPointerException.
        String testSource = context.getSuite().getParameter("test-source");
        // The default mapper is used only when none was set through the one-argument setter.
        if (transactionMapper == null) {
            setTransactionMapper();
        }
        IDataProvider dataProvider;
        switch (testSource.toUpperCase()) {
            case "EXCEL":
                dataProvider = new ExcelDataProvider();
                break;
            // Any value other than EXCEL (in any letter case) selects the API provider.
            default:
                dataProvider = new ApiDataProvider(transactionMapper);
        }
        return dataProvider.getScenariosByTransaction(context.getName());
    }

    /**
     * Set transaction mapper.
     * @param transactionMapper TransactionMapper
     */
    public static void setTransactionMapper(TransactionMapper transactionMapper) {
        TestDataProvider.transactionMapper = transactionMapper;
    }

    /**
     * Set transaction mapper.
     */
    public static void setTransactionMapper() {
        Map<String, Map<String, Object>> transProps = new HashMap<>();
        Map<String, Object> props = new HashMap<>();
        props.put("excel", "/src/main/resources/data/DemoExcel.xlsx");
        transProps.put("shop groceries", props);
        setTransactionMapper(new TransactionMapper(transProps, "http://localhost:8080"));
    }
}
