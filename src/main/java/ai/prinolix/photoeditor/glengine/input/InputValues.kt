/*
 * Declares only a file-private log tag constant for input values.
 */
package ai.prinolix.photoeditor.glengine.input

private const val TAG = "InputValuesTAG"
