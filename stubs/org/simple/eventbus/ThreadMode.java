// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves: where a subscriber runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main looper. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
