/*
 * Opens actions.html in each local and remote browser class and checks its title. It also covers
 * the configuration errors for missing driver paths, a malformed grid URL and the Firefox classes.
 * The remote test starts the chromePath driver on port 4444 with the /wd/hub base, waits until it
 * accepts connections, and ends the process afterwards. Tests that change chromePath or
 * firefoxPath restore or clear those properties in finally blocks, so later tests see the original
 * settings.
 */
package org.tornetro.drivers;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import java.net.MalformedURLException;
import java.net.Socket;
import java.util.List;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.testng.SkipException;
import org.testng.annotations.Test;
import org.tornetro.Pages;

/**
 * Local drivers run chromePath's chromedriver; the remote ones run it as the hub at
 * http://localhost:4444/wd/hub. The windowed browsers need an X display (DISPLAY).
 */
public class DriversTest {
    private static final String HUB = "http://localhost:4444/wd/hub";

    private static String chromePath() {
        // The system property wins, and the environment variable is only the fallback; if neither
        // is set, the result is null.
        return System.getProperty("chromePath", System.getenv("chromePath"));
    }

    /**
     * Quits in finally, so a failed title check still closes the browser.
     */
    private static void openPageAndQuit(WebDriver driver) throws Exception {
        try {
            driver.get(Pages.url("actions.html"));
            assertEquals(driver.getTitle(), "Tornetro page");
        } finally {
            driver.quit();
        }
    }

    @Test
    public void localDrivers() throws Exception {
        openPageAndQuit(new ChromeHeadlessBrowser().getLocalDriver());
        openPageAndQuit(new ChromeBrowser().getLocalDriver());
        openPageAndQuit(new EdgeBrowser().getLocalDriver());
    }

    @Test
    public void remoteDrivers() throws Exception {
        Process hub = new ProcessBuilder(chromePath(), "--port=4444", "--url-base=/wd/hub").inheritIO().start();
        try {
            // Polls up to 51 times, 100 ms apart, about five seconds in all, because the process
            // accepts connections only after it has started. The 51st failure rethrows the
            // connection error.
            for (int tries = 0; ; tries++) {
                // The socket is only a probe and is closed at once.
                try (Socket socket = new Socket("localhost", 4444)) {
                    break;
                } catch (Exception e) {
                    if (tries == 50) throw e;
                    Thread.sleep(100);
                }
            }
            // Headless Chrome options are wrapped as capabilities for the overloads that take
            // them.
            DesiredCapabilities caps = new DesiredCapabilities(new ChromeOptions().addArguments("--headless"));
            openPageAndQuit(new ChromeHeadlessBrowser().getRemoteDriver());
            openPageAndQuit(new ChromeBrowser().getRemoteWebDriver(HUB));
            openPageAndQuit(new ChromeBrowser().getRemoteWebDriver(caps));
            openPageAndQuit(new ChromeHeadlessBrowser().getRemoteWebDriver(caps, HUB));
        } finally {
            // waitFor makes sure the process has exited before the next test could bind port 4444.
            hub.destroy();
            hub.waitFor();
        }
    }

    @Test
    public void malformedGridUrl() {
        // The one-argument form wraps the MalformedURLException in a RuntimeException, while the
        // two-argument form returns null for the same URL.
        RuntimeException e = expectThrows(RuntimeException.class, () -> new ChromeBrowser().getRemoteWebDriver("no url"));
        assertTrue(e.getCause() instanceof MalformedURLException);
        assertNull(new ChromeBrowser().getRemoteWebDriver(new DesiredCapabilities(), "no url"));
    }

    @Test
    public void missingDriverPathSettings() {
        // Skipped when the environment sets either path, since a test can clear properties but
        // cannot unset environment variables.
        if (System.getenv("chromePath") != null || System.getenv("firefoxPath") != null) {
            throw new SkipException("chromePath or firefoxPath is set in the environment");
        }
        // clearProperty returns the previous value, which is kept so the finally block can put it
        // back.
        String chromePath = System.clearProperty("chromePath");
        String firefoxPath = System.clearProperty("firefoxPath");
        try {
            // EdgeBrowser is expected to report the chromePath error, as both Chrome classes do.
            for (UIDriver browser : List.of(new ChromeBrowser(), new ChromeHeadlessBrowser(), new EdgeBrowser())) {
                RuntimeException e = expectThrows(RuntimeException.class, browser::getLocalDriver);
                assertEquals(e.getMessage(), "CONFIGURATION ERROR: Please set chromePath variable as system or env variable.");
            }
            for (UIDriver browser : List.of(new FirefoxBrowser(), new FirefoxHeadlessBrowser())) {
                RuntimeException e = expectThrows(RuntimeException.class, browser::getLocalDriver);
                assertEquals(e.getMessage(), "CONFIGURATION ERROR: Please set firefoxPath variable as system or env variable.");
            }
        } finally {
            if (chromePath != null) System.setProperty("chromePath", chromePath);
            if (firefoxPath != null) System.setProperty("firefoxPath", firefoxPath);
        }
    }

    /** No Firefox nor geckodriver here: the Firefox classes must ask for them, not open Chrome. */
    @Test
    public void firefoxRunsGeckoDriverFromFirefoxPath() {
        // A path that does not exist makes the start fail. The (?s) flag lets the pattern match
        // across lines of a multi-line message. The message must name firefox or geckodriver, and
        // webdriver.gecko.driver must hold the firefoxPath value.
        System.setProperty("firefoxPath", "/nonexistent/geckodriver");
        try {
            for (UIDriver browser : List.of(new FirefoxBrowser(), new FirefoxHeadlessBrowser())) {
                Exception e = expectThrows(Exception.class, browser::getLocalDriver);
                assertTrue(e.getMessage().matches("(?s).*(firefox|geckodriver).*"), e.getMessage());
                assertEquals(System.getProperty("webdriver.gecko.driver"), "/nonexistent/geckodriver");
            }
        } finally {
            System.clearProperty("firefoxPath");
        }
    }
}
