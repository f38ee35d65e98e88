// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): process-wide SDK state; the
// seed the result classes mix into their process ids.
package com.g.gysdk.result;

import java.util.UUID;

class SdkState {
    static final String idSeed = UUID.randomUUID().toString();
}
