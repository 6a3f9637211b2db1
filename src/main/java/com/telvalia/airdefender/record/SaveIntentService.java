/*
 * Saves one RecordItem per received intent, built from the extras "sn", "command", "value" and
 * "time". The work runs on the IntentService worker thread, one intent at a time. Intents without
 * extras are ignored, and a failed save is logged and dropped.
 */
package com.telvalia.airdefender.record;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 保存远程控制
 */
public class SaveIntentService extends IntentService {

    private CommonLog log;

    public SaveIntentService() {
        // The string names the service's worker thread.
        super("SaveIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is only available once the service is attached
        log = LogFactory.createLog(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if (null != b) {
            DbUtils dbUtils = App.getDbUtils();
            String sn = b.getString("sn");
            String command = b.getString("command");
            String value = b.getString("value");
            // A missing "time" extra yields 0, and a missing string extra yields null, which is
            // stored as is.
            long time = b.getLong("time");
            RecordItem record = new RecordItem();
            record.setSn(sn);
            record.setCommand(command);
            record.setValue(value);
            record.setTime(time);
            try {
                dbUtils.save(record);
            } catch (DbException e) {
                e.printStackTrace();
                // Nothing is retried, so the record is lost.
                log.error("DB save option exception~~");
            }
        }
    }
}
