// Replacement for FastBLE's (com.clj.fastble) scan rules: auto-connect flag and scan length.
package com.clj.fastble.scan;

/**
 * Holds only these two; FastBLE's also filters by service UUID, name and MAC.
 */
public class BleScanRuleConfig {
    private boolean autoConnect = false;
    private long scanTimeOut = 10000;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        /** 0 or less scans until cancelScan. */
        public Builder setScanTimeOut(long scanTimeOut) {
            config.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
