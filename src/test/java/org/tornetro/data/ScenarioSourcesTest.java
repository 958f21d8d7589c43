/*
 * Serves records.json through ApiStub on port 8080 for the whole class and points reportApiServer
 * at it. It then checks three ways scenarios reach tests: the cached report API lookups in
 * TestUtils, the ApiDataProvider queries, and full TestNG runs of RegistrationExample fed by
 * TestDataProvider. Nested runs are recorded by a listener as PASS or FAIL lines, so each
 * expectation is a list of strings. The port is fixed, so nothing else may listen on 8080 while
 * the class runs.
 */
package org.tornetro.data;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.testng.ITestListener;
import org.testng.ITestResult;
import org.testng.TestNG;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.xml.XmlClass;
import org.testng.xml.XmlSuite;
import org.testng.xml.XmlTest;
import org.tornetro.data.provider.ApiDataProvider;
import org.tornetro.data.provider.TestDataProvider;
import org.tornetro.example.RegistrationExample;
import org.tornetro.stubs.ApiStub;

/** The report API and the scenarios API are the stand-in of stubs/ at http://localhost:8080. */
public class ScenarioSourcesTest {
    private HttpServer stub;

    @BeforeClass
    public void startStub() throws Exception {
        stub = ApiStub.start(8080, Path.of("stubs/org/tornetro/stubs/records.json"));
        // The property is set only after the server starts, so every lookup in the class reaches
        // it. stopStub clears the property before it stops the server.
        System.setProperty("reportApiServer", "http://localhost:8080");
    }

    @AfterClass(alwaysRun = true)
    public void stopStub() {
        System.clearProperty("reportApiServer");
        // A delay of zero stops the server at once, without waiting for open exchanges to finish.
        stub.stop(0);
    }

    @Test
    public void reportApiLookUpsAreCached() {
        // The static caches are emptied first so the lookups below go to the server instead of
        // reusing entries left by another test.
        TestUtils.transactionProps.clear();
        TestUtils.appProps.clear();
        assertEquals(TestUtils.getTransactionProps("ExcelDemo").getString("excel"), "TornetroExcel.xlsx");
        // assertSame, not assertEquals, shows that the second call returns the cached object. It
        // also shows that exceldemo and ExcelDemo reach the same entry.
        assertSame(TestUtils.getTransactionProps("exceldemo"), TestUtils.getTransactionProps("ExcelDemo"));
        assertEquals(TestUtils.getAppProps("register", "prod").getString("url"), "http://localhost/demo");
        // Asking with ExcelDemo and with register returns the same cached object, so both resolve
        // to one app entry for prod.
        assertSame(TestUtils.getAppProps("ExcelDemo", "prod"), TestUtils.getAppProps("register", "prod"));
    }

    @Test
    public void apiDataProviderQueries() {
        ApiDataProvider provider = new ApiDataProvider(new TransactionMapper(null, "http://localhost:8080"));
        // Each result is reduced to its ids, in the order the server returns the scenarios.
        assertEquals(ids(provider.getScenariosByTransaction("Register")), List.of("1", "2"));
        assertEquals(ids(provider.getScenariosByUserAndTransaction("ada", "Register")), List.of("1"));
        assertEquals(ids(provider.getScenariosByUserWorkspaceAndTransaction("ada", "w2", "Checkout")), List.of("3"));
        // Workspace w1 has no Checkout scenario for ada, so the query yields an empty array, not
        // an error.
        assertEquals(ids(provider.getScenariosByUserWorkspaceAndTransaction("ada", "w1", "Checkout")), List.of());
        assertEquals(ids(provider.getScenarioByUser("ada")), List.of("1", "3"));
        assertEquals(ids(provider.getScenarioById("2")), List.of("2"));
    }

    /**
     * Collects the id field of each scenario in order; a scenario without an id makes getString
     * throw.
     */
    private static List<String> ids(JSONArray scenarios) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < scenarios.length(); i++) {
            ids.add(scenarios.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    /** Runs the example suites, and a suite whose transaction has no scenario. */
    @Test
    public void dataProviderFeedsTheExampleFromExcelAndApi() {
        List<String> passed = List.of("PASS ada in london", "PASS alan in wilmslow");
        // The Excel suite and the API suite must yield the same two passing scenarios in the same
        // order.
        assertEquals(run(List.of("src/test/resources/example/excel-suite.xml"), List.of()), passed);
        assertEquals(run(List.of("src/test/resources/example/api-suite.xml"), List.of()), passed);

        // This in-memory suite has one test named Unknown, a transaction with no scenarios, and
        // its run must fail with the transaction error.
        XmlSuite suite = new XmlSuite();
        suite.setParameters(Map.of("test-source", "api"));
        new XmlTest(suite).setName("Unknown");
        suite.getTests().get(0).getXmlClasses().add(new XmlClass(RegistrationExample.class));
        assertEquals(run(List.of(), List.of(suite)), List.of("FAIL TRANSACTION ERROR: No scenario found for transactions in testng xml."));

        // A mapper set before the run is the one asked; nothing listens at its endpoint.
        TestDataProvider.setTransactionMapper(new TransactionMapper(null, "http://localhost:1"));
        // Connection refused as the root cause shows that the run used the mapper set beforehand,
        // which points at port 1. Setting the mapper back to null afterwards stops it from
        // affecting later runs.
        assertEquals(run(List.of("src/test/resources/example/api-suite.xml"), List.of()), List.of("FAIL Connection refused"));
        TestDataProvider.setTransactionMapper(null);
    }

    private static List<String> run(List<String> suiteFiles, List<XmlSuite> suites) {
        List<String> results = new ArrayList<>();
        // false turns off TestNG's default listeners, so the nested run writes no reports.
        TestNG testng = new TestNG(false);
        testng.setTestSuites(suiteFiles);
        if (!suites.isEmpty()) testng.setXmlSuites(suites);
        testng.addListener(new ITestListener() {
            @Override
            public void onTestSuccess(ITestResult result) {
                // The first parameter is the scenario JSONObject from the data provider, and its
                // scenario field names the row.
                results.add("PASS " + ((JSONObject) result.getParameters()[0]).getString("scenario"));
            }

            @Override
            public void onTestFailure(ITestResult result) {
                // The root cause's message is recorded, so a wrapped connection error still reads
                // Connection refused.
                results.add("FAIL " + ExceptionUtils.getRootCause(result.getThrowable()).getMessage());
            }

            @Override
            public void onTestSkipped(ITestResult result) {
                // Skipped tests, which is how TestNG reports a data provider that throws, are
                // recorded as FAIL lines too.
                onTestFailure(result);
            }
        });
        testng.run();
        return results;
    }
}
