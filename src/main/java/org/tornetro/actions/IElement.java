/*
 * Supplies the locator building and explicit waits that the element and mouse action interfaces
 * build on. Each wait method creates a fresh WebDriverWait for the given number of seconds and
 * polls once a second. Between polls it ignores the listed element exceptions. It returns the
 * element once the condition holds, or else throws a TimeoutException carrying the formatted
 * message. getBy turns an Identifiers constant plus a string into a By, and getLongWaitTime
 * supplies the default timeout that callers pass in.
 */
package org.tornetro.actions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.ElementNotSelectableException;
import org.openqa.selenium.ElementNotVisibleException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.Wait;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.tornetro.constants.Identifiers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface IElement {
    Logger logger = LoggerFactory.getLogger(IElement.class);

    default WebElement waitForAnElementToBeClickable(WebDriver driver, WebElement element, long time) {
        // Exceptions in the ignore list only make the wait poll again. After the timeout a
        // TimeoutException with this message is thrown, for example after about 10 one-second
        // polls when time is 10.
        Wait<WebDriver> wait = new WebDriverWait(driver, Duration.ofSeconds(time))
                .ignoreAll(Arrays.asList(ElementNotVisibleException.class,
                        ElementNotSelectableException.class,
                        ElementNotInteractableException.class,
                        StaleElementReferenceException.class, NoSuchElementException.class))
                .withMessage(String.format("CLICKABLE EXCEPTION: %s element is not clickable in %s secs", element, time))
                .pollingEvery(Duration.ofSeconds(1));

        // Checks the same WebElement reference on each poll, so if the page replaces that node it
        // stays stale and the wait runs out.
        return wait.until(ExpectedConditions.elementToBeClickable(element));
    }

    default WebElement waitForAnElementToBeClickable(WebDriver driver, By by, long time) {
        Wait<WebDriver> wait = new WebDriverWait(driver, Duration.ofSeconds(time))
                .ignoreAll(Arrays.asList(ElementNotVisibleException.class,
                        ElementNotSelectableException.class,
                        ElementNotInteractableException.class,
                        StaleElementReferenceException.class, NoSuchElementException.class))
                .withMessage(String.format("CLICKABLE EXCEPTION: %s element is not clickable in %s secs", by, time))
                .pollingEvery(Duration.ofSeconds(1));
        // The By form looks the element up again on each poll, so a node re-rendered between polls
        // can still satisfy the wait.
        return wait.until(ExpectedConditions.elementToBeClickable(by));
    }

    default WebElement waitForAnElementToBePresent(WebDriver driver, By by, long time) {
        Wait<WebDriver> wait = new WebDriverWait(driver, Duration.ofSeconds(time))
                .ignoreAll(Arrays.asList(ElementNotVisibleException.class,
                        ElementNotSelectableException.class,
                        ElementNotInteractableException.class,
                        StaleElementReferenceException.class, NoSuchElementException.class))
                .withMessage(String.format("CLICKABLE EXCEPTION: %s element is not clickable in %s secs", by, time))
                .pollingEvery(Duration.ofSeconds(1));

        // Presence only means the element is in the DOM; it may still be hidden or disabled.
        return wait.until(ExpectedConditions.presenceOfElementLocated(by));

    }

    default WebElement waitForAnElementToBeVisible(WebDriver driver, WebElement element, long time) {
        Wait<WebDriver> wait = new WebDriverWait(driver, Duration.ofSeconds(time))
                .ignoreAll(Arrays.asList(ElementNotVisibleException.class,
                        ElementNotSelectableException.class,
                        ElementNotInteractableException.class,
                        StaleElementReferenceException.class, NoSuchElementException.class))
                .withMessage(String.format("CLICKABLE EXCEPTION: %s element is not clickable in %s secs", element, time))
                .pollingEvery(Duration.ofSeconds(1));

        // Visibility means displayed with a non-zero size, not that the element is enabled.
        return wait.until(ExpectedConditions.visibilityOf(element));
    }

    default WebElement waitForAnElementToBeVisible(WebDriver driver, By by, long time) {
        Wait<WebDriver> wait = new WebDriverWait(driver, Duration.ofSeconds(time))
                .ignoreAll(Arrays.asList(ElementNotVisibleException.class,
                        ElementNotSelectableException.class,
                        ElementNotInteractableException.class,
                        StaleElementReferenceException.class, NoSuchElementException.class))
                .withMessage(String.format("CLICKABLE EXCEPTION: %s element is not clickable in %s secs", by, time))
                .pollingEvery(Duration.ofSeconds(1));

        return wait.until(ExpectedConditions.visibilityOfElementLocated(by));
    }


    default List<WebElement> getWebElements(WebDriver driver, By by) {
        // There is no wait here: findElements returns an empty list at once when nothing matches,
        // rather than throwing.
        return driver.findElements(by);
    }

    default By getBy(Identifiers identifier, String value) {
        // A null identifier throws NullPointerException at the switch. XPATH and any constant
        // without its own case both yield an XPath locator.
        switch (identifier) {
            case ID:
                return By.id(value);
            case XPATH:
                return By.xpath(value);
            case NAME:
                return By.name(value);
            case CSS:
                return By.cssSelector(value);
            case LINK_TEXT:
                return By.linkText(value);
            case PARTIAL_LINK:
                return By.partialLinkText(value);
            default:
                return By.xpath(value);
        }
    }


    default String getElementText(WebDriver driver, By by) {
        // Waits only for presence, so a hidden element can yield empty text because getText
        // returns rendered text.
        final WebElement element = waitForAnElementToBePresent(driver, by, getLongWaitTime());
        return element.getText();
    }

    /*
     * Get LongWaitTime from both env variable and System Property
     *
     * @return the wait time in secs
     */
    default long getLongWaitTime() {
        // The system property wins over the environment variable, which wins over 180 seconds.
        // With -DlongWaitTime=30 and an environment value of 60, the result is 30. A non-numeric
        // value throws NumberFormatException.
        return System.getProperties().containsKey("longWaitTime")
                ? Long.parseLong(System.getProperty("longWaitTime"))
                : System.getenv().containsKey("longWaitTime")
                ? Long.parseLong(System.getenv("longWaitTime"))
                : 180;
    }


}
