/*
 * Replacement for App Inventor's StopBlocksExecution, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime.errors;

/** Thrown to stop the running blocks without reporting an error. */
public class StopBlocksExecution extends RuntimeException {
}
