package org.tornetro.actions;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.tornetro.constants.Identifiers;

public interface IMouseActions extends IElement {
    /*
     * Mouse over on an element using the action's class
     *
     * @param driver The driver object of the current session
     * @param identifier The identifier of the locator used
     * @param value The value of the locator used
     */
    default void mouseOverOnAnElement(WebDriver driver, Identifiers identifier, String value) {
        final WebElement element = waitForAnElementToBeClickable(driver, getBy(identifier, value), getLongWaitTime());
        // A new Actions per call, bound to this driver, so no earlier queued input is replayed.
        Actions actions = new Actions(driver);
        // Waiting for clickability first ensures the pointer moves onto a displayed element.
        actions.moveToElement(element).build().perform();
    }

}
