/*
 * Scan listener with start and stop notices plus each found ScanItem.
 */
package com.elsadex.airdefender.model.service.near.callback;

import com.elsadex.airdefender.model.bean.ScanItem;

public interface OnScanCallback {
    void onStart();
    void onStop();
    void onFoundItem(ScanItem item);
}
