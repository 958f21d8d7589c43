/*
 * Runs once per scenario row supplied by TestDataProvider, filling the name and city fields of
 * register.html and checking the result text. A headless driver is stored in the TestInstance
 * before any test and quit after the class. setTestData hands each scenario to the instance before
 * the steps run.
 */
package org.tornetro.example;

import static org.testng.Assert.assertEquals;

import org.json.JSONObject;
import org.openqa.selenium.By;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.tornetro.Pages;
import org.tornetro.config.TestInstance;
import org.tornetro.constants.Identifiers;
import org.tornetro.data.provider.TestDataProvider;
import org.tornetro.drivers.ChromeHeadlessBrowser;

/**
 * The library's example: each scenario of the suite's transaction (the <test> name), from Excel
 * or the scenarios API (suite parameter test-source), fills the register page.
 */
public class RegistrationExample extends TestInstance {

    @BeforeClass
    public void openBrowser() {
        setWebDriver(new ChromeHeadlessBrowser().getLocalDriver());
    }

    @AfterClass(alwaysRun = true)
    public void closeBrowser() {
        getWebDriver().quit();
    }

    /**
     * Each JSONObject must carry name, city and scenario, or getString throws.
     */
    @Test(dataProvider = "dataProvider", dataProviderClass = TestDataProvider.class)
    public void register(JSONObject scenario) throws Exception {
        setTestData(scenario);
        getBrowserActions().goToUrl(getWebDriver(), Pages.url("register.html"));
        getElementActions().setText(getWebDriver(), Identifiers.ID, "name", scenario.getString("name"));
        getElementActions().setText(getWebDriver(), Identifiers.ID, "city", scenario.getString("city"));
        getElementActions().clickElement(getWebDriver(), By.id("register"), "Registered: " + scenario.getString("scenario"));
        // For example, name ada and city london must give Registered ada from london.
        assertEquals(getElementActions().getElementText(getWebDriver(), By.id("result")),
                "Registered " + scenario.getString("name") + " from " + scenario.getString("city"));
    }
}
