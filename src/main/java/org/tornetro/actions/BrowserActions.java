/*
 * Instantiable class whose browser steps all come from the IBrowserActions default methods.
 */
package org.tornetro.actions;

public class BrowserActions implements IBrowserActions {

}
