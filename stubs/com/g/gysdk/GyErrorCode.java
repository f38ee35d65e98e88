// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): detailed error codes.
package com.g.gysdk;

public enum GyErrorCode {
    SUCCESS,
    UNKNOWN_ERROR
}
