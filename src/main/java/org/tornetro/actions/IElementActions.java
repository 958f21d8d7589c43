/*
 * Adds the click, type and key-press steps a test uses, each first waiting up to getLongWaitTime
 * seconds for the element to be clickable and then acting on it. Overloads differ only in how the
 * element is given (as a By, as an Identifiers constant plus value turned into a By by getBy, or
 * as a WebElement) and in whether a caller message is logged through IElement's logger after the
 * action succeeds. A timeout or driver error propagates uncaught, so no message is logged in that
 * case.
 */
package org.tornetro.actions;

import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.tornetro.constants.Identifiers;
import org.tornetro.constants.KeyboardKeys;

public interface IElementActions extends IElement {

    default void clickElement(WebDriver driver, By by) {
        // Clicks the element returned by the wait, so the click happens only after clickability is
        // confirmed.
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        element.click();
    }

    default void clickElement(WebDriver driver, Identifiers identifier, String value) {
        // getBy builds the locator once, before the wait starts polling with it.
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.click();
    }

    default void clickElement(WebDriver driver, Identifiers identifier, String value, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.click();
        // Logged only after the click returns; a failed wait or click skips the message.
        logger.info(message);
    }

    default void clickElement(WebDriver driver, By by, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        element.click();
        logger.info(message);
    }

    default void clickElement(WebDriver driver, WebElement element, String message) {
        WebElement e = waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        e.click();
        logger.info(message);
    }

    default void clickElement(WebDriver driver, WebElement element) {
        // The WebElement overloads re-check the same reference, so a node replaced after it was
        // found times out instead of being looked up again.
        WebElement e = waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        e.click();
    }

    default void setText(WebDriver driver, By by, String text) {
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        // Clearing first makes the text replace the field's value rather than append to it.
        element.clear();
        element.sendKeys(text);
    }

    default void setText(WebDriver driver, Identifiers identifier, String value, String text) {
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.clear();
        element.sendKeys(text);
    }

    default void setText(WebDriver driver, Identifiers identifier, String value, String text, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.clear();
        element.sendKeys(text);
        logger.info(message);
    }

    default void setText(WebDriver driver, By by, String text, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        element.clear();
        element.sendKeys(text);
        logger.info(message);
    }

    default void setText(WebDriver driver, WebElement element, String text, String message) {
        WebElement e = waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        element.clear();
        e.sendKeys(text);
        logger.info(message);
    }

    default void setText(WebDriver driver, WebElement element, String text) {
        WebElement e = waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        element.clear();
        e.sendKeys(text);
    }

    default void pressKey(WebDriver driver, By by, KeyboardKeys key) {
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        // Sends a single key press without clearing the element, so any existing text is kept.
        element.sendKeys(getKey(key));
    }

    default void pressKey(WebDriver driver, By by, KeyboardKeys key, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, by, getLongWaitTime());
        element.sendKeys(getKey(key));
        logger.info(message);
    }

    default void pressKey(WebDriver driver, Identifiers identifier, String value, KeyboardKeys key) {
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.sendKeys(getKey(key));
    }

    default void pressKey(WebDriver driver, Identifiers identifier, String value, KeyboardKeys key, String message) {
        WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        element.sendKeys(getKey(key));
        logger.info(message);
    }

    default void pressKey(WebDriver driver, WebElement element, KeyboardKeys key, String message) {
        // The wait's return value is discarded; the wait only gates the key press on the passed
        // element.
        waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        element.sendKeys(getKey(key));
        logger.info(message);
    }

    default void pressKey(WebDriver driver, WebElement element, KeyboardKeys key) {
        waitForAnElementToBeClickable(driver, element, getLongWaitTime());
        element.sendKeys(getKey(key));
    }

    default Keys getKey(KeyboardKeys key) {
        // TAB and ENTER map to the matching Selenium keys. A null key throws NullPointerException
        // at the switch, and any other constant sends ENTER.
        switch (key) {
            case TAB:
                return Keys.TAB;
            case ENTER:
                return Keys.ENTER;
            default:
                return Keys.ENTER;
        }
    }


}
