/*
 * Shows a product's air-quality history as a line chart with three time ranges, fetched by HTTP
 * POST, and shows details for a tapped point or the latest one. All UI work runs through a Handler
 * keyed by message codes. A refresh message shows a progress dialog and sends the request. The
 * async callback stores the parsed Result in a shared field and posts a view-update message, which
 * pushes the values into the chart and fills the detail labels. For the two minute-based ranges a
 * delayed message repeats the refresh every 60 seconds while the activity is started; the 24-hour
 * range is fetched once per selection or resume.
 */
package com.telvalia.airdefender;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telvalia.airdefender.chart.ChartWrapper;
import com.telvalia.airdefender.chart.Result;
import com.telvalia.airdefender.chart.TimePoint;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.SeriesSelection;

/**
 * Fields marked with ViewInject are filled by ViewUtils.inject in onCreate, so they stay null
 * until that call.
 */
public class ActivityAQIChart extends FragmentActivity {
    @ViewInject(R.id.ib_actionbar_left)
    private ImageButton imageButtonBack = null;
    @ViewInject(R.id.tv_actionbar_title)
    private TextView textViewTitle = null;
    @ViewInject(R.id.rb_activity_aqi_chart_m10)
    private RadioButton radioButtonM10 = null;
    @ViewInject(R.id.rb_activity_aqi_chart_m60)
    private RadioButton radioButtonM60 = null;
    @ViewInject(R.id.rb_activity_aqi_chart_h24)
    private RadioButton radioButtonH24 = null;
    @ViewInject(R.id.ll_activity_aqi_chart)
    private LinearLayout llChartContainer = null;
    @ViewInject(R.id.tv_activity_aqi_chart_point_time)
    private TextView textViewPointTime = null;
    @ViewInject(R.id.tv_activity_aqi_chart_point_aqi)
    private TextView textViewPointAQI = null;
    @ViewInject(R.id.tv_activity_aqi_chart_point_level)
    private TextView textViewPointLevel = null;
    @ViewInject(R.id.tv_activity_aqi_chart_last_update_time)
    private TextView textViewLastUpdateTime = null;
    @ViewInject(R.id.ib_actionbar_right)
    private ImageButton imageButtonRight = null;
    private ChartWrapper chartWrapper = null;
    private CommonLog log = null;
    /**
     * Last parsed server response, replaced by each successful request and read by updateChartView
     * and updateDetails; it stays null until the first success.
     */
    private Result result = null;
    /**
     * Required intent extra sent with every request; an empty value finishes the activity.
     */
    private String productID = null;
    /**
     * Read when a refresh message is handled, not when it is posted, so switching ranges changes
     * what any queued refresh fetches.
     */
    private int currentType = 1; // 1-M10, 2-M60, 3-H24

    /**
     * Message codes for handle; each one is dispatched by handleMessage on the thread that created
     * the handler.
     */
    private static final int MSG_TOAST = 0x1;
    private static final int MSG_SHOW_PROGRESS_DLG = 0x2;
    private static final int MSG_DISMISS_PROGRESS_DLG = 0x3;
    private static final int MSG_UPDATE_CHART_VALUES = 0x4;
    private static final int MSG_UPDATE_CHART_VIEW = 0x5;
    private static final int MSG_UPDATE_DELAY = 0x6;

    private ProgressDialog progressDialog = null;
    /**
     * Holds only a weak reference, so delayed messages queued for up to 60 seconds do not keep a
     * finished activity reachable; messages arriving after it has been collected are dropped.
     */
    private static class LocalHandle extends Handler {
        private WeakReference<ActivityAQIChart> ref = null;
        public LocalHandle(ActivityAQIChart activityAQIChart) {
            ref = new WeakReference<ActivityAQIChart>(activityAQIChart);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityAQIChart a = ref.get();
            if (a != null) {
                a.handleMessage(msg);
            }
        }
    }
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it uses the
     * looper of the thread constructing the activity.
     */
    private LocalHandle handle = new LocalHandle(this);
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOAST: {
                String tMsg = (String) msg.obj;
                if (!TextUtils.isEmpty(tMsg)) {
                    Toast.makeText(this, tMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Any existing dialog is dismissed first, so repeated refreshes replace the dialog
            // instead of stacking new ones. It cannot be cancelled by the user and stays until the
            // request callback or the missing-URL path dismisses it.
            case MSG_SHOW_PROGRESS_DLG: {
                log.i("MSG_SHOW_PROGRESS_DLG");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getString(R.string.dlg_message_update));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                break;
            }
            case MSG_DISMISS_PROGRESS_DLG: {
                log.i("MSG_DISMISS_PROGRESS_DLG");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
                break;
            }
            // The show-dialog message is queued and runs after this one returns, once the async
            // request has been started. For the minute ranges, any pending timer is removed before
            // one is re-armed, so exactly one stays pending and a manual refresh pushes the next
            // automatic one a full minute later.
            case MSG_UPDATE_CHART_VALUES: {
                log.i("MSG_UPDATE_CHART_VALUES");
                handle.obtainMessage(MSG_SHOW_PROGRESS_DLG).sendToTarget();
                updateChartValues(currentType);
                if (currentType != 3) { //not h24
                    handle.removeMessages(MSG_UPDATE_DELAY);
                    handle.sendEmptyMessageDelayed(MSG_UPDATE_DELAY, 60000);//1000 * 60
                }
                break;
            }
            case MSG_UPDATE_CHART_VIEW: {
                updateChartView();
                break;
            }
            // A timer tick drops any queued refresh so requests do not pile up, queues one, and
            // re-arms itself. The refresh it queues then removes and re-arms the timer again, so
            // one timer still remains. If the 24-hour range was selected meanwhile, the tick does
            // nothing and the chain stops.
            case MSG_UPDATE_DELAY: {
                if (currentType != 3) { //not h24
                    handle.removeMessages(MSG_UPDATE_CHART_VALUES);
                    handle.obtainMessage(MSG_UPDATE_CHART_VALUES).sendToTarget();
                    handle.sendEmptyMessageDelayed(MSG_UPDATE_DELAY, 60000);//1000 * 60
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status and navigation bars with the action bar colour only on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
        }
        log = LogFactory.createLog(getApplicationContext());
        log.i("++");
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_aqi_chart);
        // Must run before the view fields below are used.
        ViewUtils.inject(this);
        imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);
        imageButtonRight.setVisibility(View.INVISIBLE);
        textViewTitle.setText(R.string.title_activity_aqi_chart);
        lineView();
        // When the extra is missing this finishes the activity, but onCreate still returns
        // normally; the error toast goes out through the handler.
        getProductID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume triggers a fetch, which for the minute ranges also restarts the 60-second
        // timer removed in onStop.
        handle.obtainMessage(MSG_UPDATE_CHART_VALUES).sendToTarget();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops periodic refresh while the activity is not visible; a refresh message that is
        // already queued is not removed here.
        handle.removeMessages(MSG_UPDATE_DELAY);
    }

    private void getProductID() {
        productID = getIntent().getStringExtra("productID");
        if (TextUtils.isEmpty(productID)) {
            finish();
            handle.obtainMessage(MSG_TOAST, "productID error!!!").sendToTarget();
        }
    }

    @OnClick({R.id.rb_activity_aqi_chart_m10, R.id.rb_activity_aqi_chart_m60, R.id.rb_activity_aqi_chart_h24})
    public void OnRadioButtonClicked(View view) {
        // Check which radio button was clicked
        switch(view.getId()) {
            // Each button sets the range and replaces any queued refresh with one immediate
            // refresh, whose handler then manages the timer.
            case R.id.rb_activity_aqi_chart_m10:
                currentType = 1;
                handle.removeMessages(MSG_UPDATE_CHART_VALUES);
                handle.obtainMessage(MSG_UPDATE_CHART_VALUES).sendToTarget();
                break;
            case R.id.rb_activity_aqi_chart_m60:
                currentType = 2;
                handle.removeMessages(MSG_UPDATE_CHART_VALUES);
                handle.obtainMessage(MSG_UPDATE_CHART_VALUES).sendToTarget();
                break;
            case R.id.rb_activity_aqi_chart_h24:
                currentType = 3;
                handle.removeMessages(MSG_UPDATE_CHART_VALUES);
                handle.obtainMessage(MSG_UPDATE_CHART_VALUES).sendToTarget();
                break;
        }
    }

    @OnClick(R.id.ib_actionbar_left)
    public void onBackClicked(View v) {
        log.i("++");
        finish();
    }

    /**
     * Creates the wrapper once and attaches its chart view; clearing the container first keeps a
     * single chart view if this runs again.
     */
    public void lineView() {
        if (chartWrapper == null) {
            chartWrapper = new ChartWrapper(this);
        }
        llChartContainer.removeAllViews();
        GraphicalView view = chartWrapper.getChartView();
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                GraphicalView v = (GraphicalView) view;
                // Null when the tap did not select a point, in which case the details stay as they
                // are.
                SeriesSelection ss = v.getCurrentSeriesAndPoint();
                if (ss != null) {
                    int i = ss.getPointIndex();
                    int x = (int) ss.getXValue();
                    // The point's x value, not its position in the series, is passed on as the
                    // list index.
                    updateDetails(x);
                }
            }
        });
        llChartContainer.addView(view);
    }

    /**
     * Fills the time, AQI and level labels for one point of result. Calls without a result, with
     * an empty list or with an index at or beyond the list size do nothing.
     */
    private void updateDetails(int index) {
        if (result != null) {
            List<TimePoint> timePoints = result.getValues();
            if (timePoints != null && timePoints.size() > 0) {
                int size = timePoints.size();
                if (index < size) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                    SimpleDateFormat simpleDateFormatM = new SimpleDateFormat("yy-MM-dd HH:mm");
                    SimpleDateFormat simpleDateFormatH = new SimpleDateFormat("yy-MM-dd HH:00");
                    Date date = null;
                    try {
                        // An end time that cannot be parsed leaves every label unchanged.
                        date = simpleDateFormat.parse(result.getEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return;
                    }

                    textViewLastUpdateTime.setText(getString(R.string.last_update) + result.getEndTime());
                    long time = date.getTime();
                    // The code places the last point at the end time and each earlier point one
                    // step back: minutes for the m_10 and m_60 types, hours otherwise. With 10
                    // points, index 7 and an end time of 12:30:45, that is 2 steps back: 12:28 for
                    // the minute types, or 10:00 for the hour type.
                    if (result.getType().equals("type_m_10") || result.getType().equals("type_m_60")) {
                        long pointTime = time - (size - index - 1) * 60 * 1000;
                        String pointTimeStr = simpleDateFormatM.format(new Date(pointTime));
                        textViewPointTime.setText(pointTimeStr);
                    } else {
                        long pointTime = time - (size - index - 1) * 60 * 60 * 1000;
                        String pointTimeStr = simpleDateFormatH.format(new Date(pointTime));
                        textViewPointTime.setText(pointTimeStr);
                    }
                    String[] strAQILevels = getResources().getStringArray(R.array.aqi_levels_str);
                    int aqi = timePoints.get(index).getAqi();
                    textViewPointAQI.setText("AQI:" + aqi);
                    // Upper bounds 30, 50, 100, 150, 200 and 300 pick level entries 0 to 5, and
                    // anything above 300 picks entry 6, so the array needs at least seven entries;
                    // for example, AQI 75 picks entry 2.
                    if (aqi <= 30) {
                        textViewPointLevel.setText(strAQILevels[0]);
                    } else if (aqi <= 50) {
                        textViewPointLevel.setText(strAQILevels[1]);
                    } else if (aqi <= 100) {
                        textViewPointLevel.setText(strAQILevels[2]);
                    } else if (aqi <= 150) {
                        textViewPointLevel.setText(strAQILevels[3]);
                    } else if (aqi <= 200) {
                        textViewPointLevel.setText(strAQILevels[4]);
                    } else if (aqi <= 300) {
                        textViewPointLevel.setText(strAQILevels[5]);
                    } else {
                        textViewPointLevel.setText(strAQILevels[6]);
                    }
                }
            }
        }
    }

    /**
     * The chart receives the whole result, then the details show the last point. An empty list
     * gives index -1, which updateDetails skips through its size check.
     */
    private void updateChartView() {
        if (chartWrapper != null) {
            chartWrapper.setChartValues(result);
        }
        if (result != null && result.getValues() != null) {
            int index = result.getValues().size() - 1;
            updateDetails(index);
        }
    }

    /**
     * A range code of 2 or 3 picks the hourly or daily request type; any other value, including
     * the default 1, sends type_m_10.
     */
    private void updateChartValues(int type) {
        log.i("++");
        HttpUtils httpUtils = new HttpUtils(5000);
        RequestParams params = new RequestParams("utf-8");
        if (type == 2) {
            params.addBodyParameter("type", "type_m_60");
        } else if (type == 3) {
            params.addBodyParameter("type", "type_h_24");
        } else {
            params.addBodyParameter("type", "type_m_10");
        }
        params.addBodyParameter("productID", productID);
        // The endpoint comes from an online config parameter. When it is empty no request is made,
        // so the dialog shown by the refresh message is dismissed here.
        String apiUrl = MobclickAgent.getConfigParams(getApplicationContext(), "api_cleaner_aqi_history");
        if (!TextUtils.isEmpty(apiUrl)) {
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    apiUrl,
                    params,
                    new RequestCallbackUpdate());
        } else {
            handle.obtainMessage(MSG_DISMISS_PROGRESS_DLG).sendToTarget();
            handle.obtainMessage(MSG_TOAST, "update failed!").sendToTarget();
        }
    }

    /**
     * Both outcomes dismiss the dialog first. result is replaced only when a 200 response parses.
     * An empty body updates nothing and shows no toast, while a non-200 status or a parse failure
     * shows a toast and keeps the previous result.
     */
    private class RequestCallbackUpdate extends RequestCallBack<String> {

        @Override
        public void onSuccess(ResponseInfo<String> stringResponseInfo) {
            log.i("++");
            handle.obtainMessage(MSG_DISMISS_PROGRESS_DLG).sendToTarget();
            if (stringResponseInfo.statusCode == 200) {
                String jsonStr = stringResponseInfo.result;
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        result = JSON.parseObject(jsonStr, Result.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handle.obtainMessage(MSG_TOAST, "Parse result failed!").sendToTarget();
                        return;
                    }
                    // Chart and label updates are posted through the handler instead of being made
                    // directly in the callback.
                    handle.obtainMessage(MSG_UPDATE_CHART_VIEW).sendToTarget();
                }
            } else {
                handle.obtainMessage(MSG_TOAST, "update failed!").sendToTarget();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            log.i("++");
            handle.obtainMessage(MSG_DISMISS_PROGRESS_DLG).sendToTarget();
            log.error(s);
            e.printStackTrace();
            handle.obtainMessage(MSG_TOAST, "update failed!").sendToTarget();
        }
    }
}
