/*
 * Wraps single WebDriver operations (navigation, frame switching and alert handling) as default
 * methods, so an implementing class gets them without writing code. Each method makes one driver
 * call inside try/catch. On success it logs an info line. On failure it logs the message, prints
 * the stack trace and rethrows the same exception, so callers still see the original Selenium
 * error. The only shared state is the static logger, and the frame and alert methods act on
 * whatever context the driver is currently in.
 */
package org.tornetro.actions;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface IBrowserActions {
    /**
     * Interface fields are implicitly public static final, so every implementing class logs under
     * the IBrowserActions category.
     */
    Logger logger = LoggerFactory.getLogger(IBrowserActions.class);


    default void goToUrl(WebDriver driver, String url) {
        try {
            driver.get(url);
            logger.info("Success: Navigating to the url: {}", url);
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            // Rethrowing a variable typed Exception compiles without a throws clause because the
            // try body can only throw unchecked exceptions.
            throw e;
        }
    }


    default void switchToDefaultFrame(WebDriver driver) {
        try {
            driver.switchTo().defaultContent();
            logger.info("Success: Switched to default frame successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigating to default frame {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    default void switchToAnElementFrame(WebDriver driver, WebElement element) {
        try {
            driver.switchTo().frame(element);
            logger.info("Success: Switched to frame content successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    default void switchToAnElementFrame(WebDriver driver, By by) {
        try {
            // The element is looked up at once with no wait, so an absent frame element fails here
            // with NoSuchElementException.
            final WebElement element = driver.findElement(by);
            driver.switchTo().frame(element);
            logger.info("Success: Switched to frame content successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


    default void switchToAnElementByNameOrId(WebDriver driver, String idOrName) {
        try {
            // Selenium matches the string against a frame's name or id attribute.
            driver.switchTo().frame(idOrName);
            logger.info("Success: Switched to frame content successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    default void acceptAlert(WebDriver driver) {
        try {
            // Throws NoAlertPresentException when no alert is open, which is logged and rethrown
            // like any other failure.
            driver.switchTo().alert().accept();
            logger.info("Success: Switched to frame content successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    default void declineAlert(WebDriver driver) {
        try {
            driver.switchTo().alert().dismiss();
            logger.info("Success: Switched to frame content successfully!");
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    default String getAlertText(WebDriver driver) {
        try {
            // Unlike the other methods, this one returns a value and logs nothing on success.
            return driver.switchTo().alert().getText();
        } catch (Exception e) {
            logger.error("Error: Navigation to the url is failed. {}", e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }


}
