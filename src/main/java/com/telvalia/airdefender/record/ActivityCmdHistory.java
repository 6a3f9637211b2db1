/*
 * Lists saved RecordItem rows (serial, time, command, value) in the reverse of the order the
 * database returns them. Each onResume starts an UpdateTask that reads the whole table on a worker
 * thread and reverses it. The result goes back to the UI thread, where it replaces the contents of
 * recordItemList and refreshes the adapter. The adapter reads recordItemList directly, so that
 * list is only changed on the UI thread.
 */
package com.telvalia.airdefender.record;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.utils.ViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 操作历史界面
 */
public class ActivityCmdHistory extends FragmentActivity {

    @ViewInject(R.id.lv_activity_cmd_history)
    private ListView listView;

    private List<RecordItem> recordItemList;

    private ListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
        }
        setContentView(R.layout.activity_cmd_history);
        ViewUtils.inject(this);
        // The list must exist before the adapter is attached, because getCount reads it.
        recordItemList = new ArrayList<>();
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
    }

    private void setupActionbar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes records saved while the screen was hidden appear when it
        // returns.
        new UpdateTask().execute(0);
    }

    /**
     * doInBackground returns -1 when there is no table or no rows, and 0 otherwise. It also
     * returns 0 after a DbException, with loadedItems left null.
     */
    private class UpdateTask extends AsyncTask<Integer, Integer, Integer> {

        private List<RecordItem> loadedItems;

        @Override
        protected Integer doInBackground(Integer... params) {
            DbUtils dbUtils = App.getDbUtils();
            try {
                if (!dbUtils.tableIsExist(RecordItem.class)) {
                    // Returning -1 makes onPostExecute do nothing, so whatever the list already
                    // showed stays on screen.
                    return -1;
                } else {
                    List<RecordItem> recordItems = dbUtils.findAll(RecordItem.class);
                    if (recordItems == null || recordItems.size() == 0) {
                        return -1;
                    } else {
                        // The rows are reversed in place, so the last row the query returns is
                        // shown at the top.
                        Collections.reverse(recordItems);
                        // The shared list is changed on the UI thread in onPostExecute, where the
                        // adapter is told.
                        loadedItems = recordItems;
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // On 0 with loadedItems null, after a database error, the adapter is refreshed but the
            // old contents are kept.
            if (integer >= 0) {
                if (loadedItems != null) {
                    recordItemList.clear();
                    recordItemList.addAll(loadedItems);
                }
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recordItemList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the RecordItem. getView reads the list itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivityCmdHistory.this).inflate(R.layout.item_cmd_history, parent, false);
            }
            // Even rows get one colour and odd rows the other, for example position 3 gets the
            // second colour. It is set on every call because convertView may be a recycled row
            // that carries the other colour.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(getResources().getColor(R.color.bg_item_cmd_history_one));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.bg_item_cmd_history_two));
            }
            RecordItem recordItem = recordItemList.get(position);

            TextView textViewSN = ViewHolder.get(convertView, R.id.tv_item_cmd_history_sn);
            textViewSN.setText("SN:\n" + recordItem.getSn());

            TextView textViewTime = ViewHolder.get(convertView, R.id.tv_item_cmd_history_time);
            // The record time is read as epoch milliseconds and formatted in 24-hour form in the
            // device's default time zone. A new formatter is created for each row.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatTime = format.format(new Date(recordItem.getTime()));
            textViewTime.setText("Time:\n" + formatTime);

            TextView textViewCmd = ViewHolder.get(convertView, R.id.tv_item_cmd_history_cmd);
            textViewCmd.setText("Option:\n" + recordItem.getCommand());

            TextView textViewValue = ViewHolder.get(convertView, R.id.tv_item_cmd_history_value);
            textViewValue.setText("Value:\n" + recordItem.getValue());

            return convertView;
        }
    }
}
