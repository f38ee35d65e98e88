// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): the carrier a login result
// belongs to, as the SDK-internal result classes read it.
package com.g.gysdk.result;

public class OperatorInfo {
    public int operatorType;
}
