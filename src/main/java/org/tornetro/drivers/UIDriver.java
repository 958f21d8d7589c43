package org.tornetro.drivers;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interface UI Driver is implemented by the browser classes.
 */
public interface UIDriver {
    /**
     * As an interface field, this logger is implicitly static and final and is shared by the
     * default methods.
     */
    Logger logger = LoggerFactory.getLogger(ChromeBrowser.class);

    /**
     * Create WebDriver
     * @return WebDriver
     */
    WebDriver getLocalDriver();

    /**
     * Create RemoteWebDriver
     * @return WebDriver
     */
    WebDriver getRemoteDriver();

    /**
     * Create RemoteWebDriver using grid URL
     * @return WebDriver
     */
    WebDriver getRemoteWebDriver(String gridUrl);

    /**
     * Create RemoteWebDriver on the local hub with the given capabilities.
     * @param caps
     * @return WebDriver, or null if the hub URL is malformed
     */
    default WebDriver getRemoteWebDriver(DesiredCapabilities caps) {
        // driver starts as null, so a malformed URL yields null instead of an exception; other
        // failures from RemoteWebDriver propagate.
        WebDriver driver = null;
        try {
            // This is the fixed local hub address that the Chrome classes also use in
            // getRemoteDriver.
            driver = new RemoteWebDriver(new URL("http://localhost:4444/wd/hub"), caps);
        } catch (MalformedURLException e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s",  ExceptionUtils.getStackTrace(e)));
            e.printStackTrace();
        }
        return driver;
    }

    /**
     * Create RemoteWebDriver at the given URL with the given capabilities.
     * @param caps
     * @param url
     * @return WebDriver, or null if the URL is malformed
     */
    default WebDriver getRemoteWebDriver(DesiredCapabilities caps, String url) {
        WebDriver driver = null;
        try {
            driver = new RemoteWebDriver(new URL(url), caps);
        } catch (MalformedURLException e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s", ExceptionUtils.getStackTrace(e)));
            e.printStackTrace();
        }
        return driver;
    }
}
