// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): result codes.
package com.g.gysdk;

public enum GyCode {
    SUCCESS,
    /** The SDK could not start: no carrier login service is available. */
    INIT_ERROR,
    /** The pre-login (pre-verify) step failed. */
    PREVERIFY_ERROR
}
