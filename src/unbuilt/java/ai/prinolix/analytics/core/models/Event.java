package ai.prinolix.analytics.core.models;

import sq.a_2;

/**
 * Event object to encapsulate the provided arguments.
 */
abstract public interface Event {

    String getName();

    /**
     * Returns the provided arguments this event encapsulates, as an a_2.
     */
    a_2 getParameters();
}
