/*
 * Holds one shared Logger, created once when the class initializes.
 */
package ui.text;

import serialization4.Logger;
import serialization4.LoggerFactory;

public abstract class LogConfig {
    public static final Logger logger = LoggerFactory.create();
}
