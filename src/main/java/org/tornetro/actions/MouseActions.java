/*
 * Instantiable class whose mouse steps come from the IMouseActions and IElement default methods.
 */
package org.tornetro.actions;

public class MouseActions implements IMouseActions {

}
