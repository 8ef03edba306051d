/*
 * Replacement for App Inventor's Component interface, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

/** What every component is, the form included. */
public interface Component {
}
