/*
 * Instantiable class whose element steps all come from the IElementActions and IElement default
 * methods.
 */
package org.tornetro.actions;

public class ElementActions implements IElementActions {

}
