/*
 * Exercises the BrowserActions, ElementActions and MouseActions helpers against one headless
 * Chrome driver that every test in the class shares. The driver is opened once before the class
 * and quit after it. Each test method starts from a freshly loaded actions.html page, so text
 * typed or output written in one test does not carry into the next. The assertions compare helper
 * results with the page's text, its element counts and the helpers' exception messages.
 */
package org.tornetro.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import org.openqa.selenium.By;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;
import org.tornetro.Pages;
import org.tornetro.constants.Identifiers;
import org.tornetro.constants.KeyboardKeys;
import org.tornetro.drivers.ChromeHeadlessBrowser;

public class ActionsTest {
    private final BrowserActions browser = new BrowserActions();
    private final ElementActions elements = new ElementActions();
    private WebDriver driver;

    @BeforeClass
    public void openBrowser() {
        driver = new ChromeHeadlessBrowser().getLocalDriver();
    }

    /**
     * alwaysRun makes the quit happen even after a failed test or configuration method, so no
     * Chrome process is left running.
     */
    @AfterClass(alwaysRun = true)
    public void closeBrowser() {
        driver.quit();
    }

    @BeforeMethod
    public void openPage() throws Exception {
        // Reloading before every method resets form fields and output text that earlier tests
        // changed.
        browser.goToUrl(driver, Pages.url("actions.html"));
    }

    @Test
    public void framesAndAlerts() {
        assertEquals(driver.getTitle(), "Tornetro page");
        // The three switch overloads are each tried in turn: a By locator, a WebElement and a name
        // or id. The switch back to the default frame between them is needed because each next
        // lookup of the iframe must start from the top document.
        browser.switchToAnElementFrame(driver, By.id("frame"));
        assertEquals(elements.getElementText(driver, By.id("inner")), "In frame");
        browser.switchToDefaultFrame(driver);
        browser.switchToAnElementFrame(driver, driver.findElement(By.tagName("iframe")));
        assertEquals(elements.getWebElements(driver, By.id("inner")).size(), 1);
        browser.switchToDefaultFrame(driver);
        browser.switchToAnElementByNameOrId(driver, "frameName");
        assertEquals(elements.getWebElements(driver, By.id("inner")).size(), 1);
        browser.switchToDefaultFrame(driver);

        elements.clickElement(driver, By.id("alert"));
        assertEquals(browser.getAlertText(driver), "Hello");
        browser.acceptAlert(driver);
        // Once accepted, the alert is gone, so a second accept must raise NoAlertPresentException.
        assertThrows(NoAlertPresentException.class, () -> browser.acceptAlert(driver));
        elements.clickElement(driver, By.id("confirm"));
        browser.declineAlert(driver);
        // After the confirm dialog is declined, the page is expected to show its result, false, in
        // #out.
        assertEquals(elements.getElementText(driver, By.id("out")), "false");
    }

    @Test
    public void clickTypeKeysAndWaits() {
        // The trailing string is a step description, and this test mixes overloads that take one
        // with overloads that do not.
        elements.setText(driver, Identifiers.ID, "name", "Ada", "typed a name");
        elements.clickElement(driver, By.id("go"), "clicked go");
        assertEquals(elements.getElementText(driver, By.id("out")), "clicked Ada");
        elements.pressKey(driver, By.id("name"), KeyboardKeys.TAB);
        assertEquals(elements.getElementText(driver, By.id("out")), "Tab");
        elements.pressKey(driver, driver.findElement(By.id("name")), KeyboardKeys.ENTER, "pressed enter");
        assertEquals(elements.getElementText(driver, By.id("out")), "Enter");

        // Clicking #late makes #made appear later, so the visibility wait, with a 5-second limit,
        // returns the element once it shows.
        elements.clickElement(driver, Identifiers.ID, "late");
        assertEquals(elements.waitForAnElementToBeVisible(driver, By.id("made"), 5).getText(), "made");
        // Text of a hidden element comes back empty rather than raising.
        assertEquals(elements.getElementText(driver, By.id("hidden")), "");
        // The count of 4 ties this assertion to the number of buttons on actions.html.
        assertEquals(elements.getWebElements(driver, By.tagName("button")).size(), 4);
        // No match gives an empty list, not an exception.
        assertTrue(elements.getWebElements(driver, By.id("none")).isEmpty());
    }

    @Test
    public void waitTimesOutWithItsMessage() {
        // With a 1-second limit on the hidden element, the wait must fail, and its message must
        // carry both the locator and the limit, here By.id: hidden and 1 secs.
        TimeoutException e = expectThrows(TimeoutException.class,
                () -> elements.waitForAnElementToBeClickable(driver, By.id("hidden"), 1));
        assertTrue(e.getMessage().contains("CLICKABLE EXCEPTION: By.id: hidden element is not clickable in 1 secs"),
                e.getMessage());
    }

    @Test
    public void hover() {
        new MouseActions().mouseOverOnAnElement(driver, Identifiers.CSS, "#hover");
        assertEquals(elements.getElementText(driver, By.id("tip")), "hovered");
    }

    @Test
    public void getByForEachIdentifier() {
        // Each Identifiers constant must map to the matching By factory with the value unchanged.
        assertEquals(elements.getBy(Identifiers.ID, "a"), By.id("a"));
        assertEquals(elements.getBy(Identifiers.XPATH, "//a"), By.xpath("//a"));
        assertEquals(elements.getBy(Identifiers.NAME, "a"), By.name("a"));
        assertEquals(elements.getBy(Identifiers.CSS, "a"), By.cssSelector("a"));
        assertEquals(elements.getBy(Identifiers.LINK_TEXT, "a"), By.linkText("a"));
        assertEquals(elements.getBy(Identifiers.PARTIAL_LINK, "a"), By.partialLinkText("a"));
    }

    /** The test JVM has longWaitTime=30 in its environment (pom.xml). */
    @Test
    public void longWaitTimeTakesPropertyThenEnvironment() {
        // A system property of 7 must win over the environment value of 30. The finally block
        // clears it so that the later assertion, and other tests in the same JVM, fall back to the
        // environment.
        System.setProperty("longWaitTime", "7");
        try {
            assertEquals(elements.getLongWaitTime(), 7);
        } finally {
            System.clearProperty("longWaitTime");
        }
        assertEquals(elements.getLongWaitTime(), 30);
    }
}
