/*
 * An empty public class; it declares no fields or methods.
 */
package org.tornetro.config;

public class ConfigListener {

}
