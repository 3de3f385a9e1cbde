/*
 * Declares one no-argument, no-result callback for its implementer to act on.
 */
package com.zenmerix.mp.interfaces;

public interface SaveTplListener {
    void toSaveTpl();
}
