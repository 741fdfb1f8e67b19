/*
 * Declares paired lock and unlock operations for implementers.
 */
package app.core2;

public interface Lockable {
    void lock();

    void unlock();
}
