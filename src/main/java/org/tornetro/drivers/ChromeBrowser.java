/*
 * Builds Chrome WebDriver sessions three ways: a local ChromeDriver whose executable path comes
 * from the chromePath setting, a RemoteWebDriver on a fixed local hub, or a RemoteWebDriver at a
 * grid URL the caller supplies. Every variant starts maximized, and only the local one also allows
 * remote origins. Local failures are logged and rethrown, while remote ones are wrapped in
 * RuntimeException.
 */
package org.tornetro.drivers;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ChromeBrowser implements interface UIDriver.
 */
public class ChromeBrowser implements UIDriver {

    /**Create object of Logger for chrome browser.*/
    private static Logger logger = LoggerFactory.getLogger(ChromeBrowser.class);

    /**
     * Create WebDriver instance.
     * @return Chrome WebDriver
     */
    @Override
    public WebDriver getLocalDriver() {
        try {
            // The driver path must be published before ChromeDriver is constructed; if chromePath
            // is unset, getChromeDriverPath throws, and the handler below logs that error.
            System.setProperty("webdriver.chrome.driver", getChromeDriverPath());
            ChromeOptions chromeOptions = new ChromeOptions();
            chromeOptions.addArguments("start-maximized");
            chromeOptions.addArguments("--remote-allow-origins=*");
            return new ChromeDriver(chromeOptions);
        } catch (Exception e) {
            logger.error("BROWSER INITIALIZATION ERROR: Unable to launch browser", e);
            // Only unchecked exceptions can reach here, so rethrowing e needs no throws clause.
            throw e;
        }
    }

    /**
     * Create RemoteDriver
     * @return
     */
    @Override
    public WebDriver getRemoteDriver() {
        ChromeOptions chromeOptions = new ChromeOptions();
        chromeOptions.addArguments("start-maximized");
        try {
            return new RemoteWebDriver(new URL("http://localhost:4444/wd/hub"), chromeOptions);
        } catch (Exception e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s", ExceptionUtils.getStackTrace(e)));
            // The message and the full stack trace are both logged before the failure is wrapped
            // as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Get remote WebDriver object.
     * @param gridUrl
     * @return
     */
    @Override
    public WebDriver getRemoteWebDriver(String gridUrl) {
        ChromeOptions chromeOptions = new ChromeOptions();
        chromeOptions.addArguments("start-maximized");
        try {
            return new RemoteWebDriver(new URL(gridUrl), chromeOptions);
        } catch (MalformedURLException e) {
            logger.error(String.format("Error initiating browser due to an error %s", e.getMessage()));
            logger.error(String.format("Error initiating browser. Please refer the stacktrace %s", ExceptionUtils.getStackTrace(e)));
            // Only a malformed gridUrl is caught; errors raised while opening the remote session
            // propagate without these log lines.
            throw new RuntimeException(e);
        }
    }

    /**
     * Get chrome driver path from system property or environment variable.
     * @return
     */
    private String getChromeDriverPath() {
        // The system property wins when both are set; if neither is set, chromePath stays null.
        String chromePath = System.getProperty("chromePath") != null ? System.getProperty("chromePath") :
                System.getenv("chromePath") != null ? System.getenv("chromePath") : null;
        if (chromePath == null) {
            throw new RuntimeException("CONFIGURATION ERROR: Please set chromePath variable as system or env variable.");
        }
        return chromePath;
    }
}
