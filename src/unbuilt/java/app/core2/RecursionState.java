/*
 * Lists three states: not computed, computing, and recursion detected.
 */
package app.core2;

public enum RecursionState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED
}
