// Replacement for FastBLE's (com.clj.fastble) scan state.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
