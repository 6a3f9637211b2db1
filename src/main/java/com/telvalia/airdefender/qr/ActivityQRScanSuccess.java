/*
 * Binding screen shown after a QR scan: it reads a serial number from the launching intent, asks
 * for a device name, looks the product up through the XMPP service and stores it locally. The
 * service is bound in onResume and released in onPause, and xmppService stays null until
 * onServiceConnected runs. A lookup started before then finds no product. A found product gets a
 * friend request, is saved or updated in the ProductInfo table by serial, and becomes a new
 * AirCleaner unless one with that serial already exists. The screen closes after either outcome.
 */
package com.telvalia.airdefender.qr;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.event.EventAddCleaner;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.xmpp.XMPPService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.UUID;

/**
 * 扫描成功界面
 */
public class ActivityQRScanSuccess extends FragmentActivity implements ServiceConnection {

    private CommonLog log;

    @ViewInject(R.id.ib_actionbar_right)
    private ImageButton imageButtonRight;

    @ViewInject(R.id.ib_actionbar_left)
    private ImageButton imageButtonBack;

    @ViewInject(R.id.tv_actionbar_title)
    private TextView tvActionbarTitle;

    @ViewInject(R.id.tv_activity_qr_success_sn)
    private TextView textViewSn;

    @ViewInject(R.id.et_activity_qr_success_name)
    private EditText editTextName;

    @ViewInject(R.id.btn_activity_qr_scan_success_bind)
    private Button buttonBind;

    private String sn;

    private XMPPService xmppService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SystemBarTintManager colours the translucent status and navigation bars, which exist
        // from API level 19.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
        }
        log = LogFactory.createLog(getApplicationContext());
        log.i("++");
        setContentView(R.layout.activity_qr_scan_success);
        // Fills the @ViewInject fields and wires the @OnClick method, so it must follow
        // setContentView and come before any of those fields is used.
        ViewUtils.inject(this);
        tvActionbarTitle.setText(R.string.title_activity_bind);
        // INVISIBLE hides the button but keeps its layout space.
        imageButtonRight.setVisibility(View.INVISIBLE);
        imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This may finish the activity straight away when the intent has no serial.
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A new binding on every resume pairs with the unbind in onPause. The service reference
        // arrives later in onServiceConnected.
        Intent bindIntent = new Intent(ActivityQRScanSuccess.this, XMPPService.class);
        bindService(bindIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Clearing the field makes any lookup that runs after a pause see no service and report
        // that no device was found.
        if (xmppService != null) {
            unbindService(this);
            xmppService = null;
        }
    }

    /**
     * 处理intent
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        log.i("++");
        // A missing or empty "sn" extra is treated as an error: the screen shows a toast and
        // closes without allowing a bind.
        sn = intent.getStringExtra("sn");
        if (!TextUtils.isEmpty(sn)) {
            textViewSn.setText("SN:" + sn);
        } else {
            Toast.makeText(ActivityQRScanSuccess.this, R.string.toast_error_sn_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 点击绑定按钮事件
     *
     * @param view
     */
    @OnClick(R.id.btn_activity_qr_scan_success_bind)
    public void onBindBtnClicked(View view) {
        log.i("++");
        String name = editTextName.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made only of spaces
        // is accepted.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(ActivityQRScanSuccess.this, R.string.toast_error_name_is_empty, Toast.LENGTH_SHORT).show();
        } else {
            searchAirCleaner(sn, name);
        }
    }

    /**
     * 搜索空气净化器
     */
    private void searchAirCleaner(String sn, final String name) {
        // The dialog cannot be cancelled. It is shown before the lookup and dismissed when the
        // result arrives, which blocks repeated presses of the bind button meanwhile.
        final ProgressDialog dialog = new ProgressDialog(this);
        AsyncTask<String, Integer, ProductInfo> asyncTask = new AsyncTask<String, Integer, ProductInfo>() {
            @Override
            protected ProductInfo doInBackground(String... params) {
                // Runs on a worker thread. With no connected service it returns null, which
                // onPostExecute reports as "device not found".
                return xmppService != null ? xmppService.getProductInfo(params[0]) : null;
            }

            @Override
            protected void onPreExecute() {
                dialog.setMessage(getString(R.string.dlg_message_search_aircleaner));
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            protected void onPostExecute(ProductInfo productInfo) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (productInfo == null) {
                    Toast.makeText(ActivityQRScanSuccess.this, getString(R.string.toast_not_find_device), Toast.LENGTH_SHORT).show();
                } else {
                    if (xmppService != null) {
                        // The friend request goes out before anything is saved and is skipped if
                        // the service dropped during the lookup.
                        xmppService.addFriend(productInfo.getProductID());
                    }
                    // Product info is stored even when the device turns out to exist already, so a
                    // rescan refreshes the stored product details.
                    saveProductInfo(productInfo);
                    saveDevice(productInfo, name);
                }
            }
        };
        // The serial reaches doInBackground as params[0].
        asyncTask.execute(sn);
    }

    private void saveProductInfo(ProductInfo info) {
        if (info != null) {
            ProductInfo old = null;
            try {
                // Rows are matched by productSN. Copying the old id makes saveOrUpdate overwrite
                // that row instead of adding a second one for the same serial.
                old = App.getDbUtils().findFirst(Selector.from(ProductInfo.class).where("productSN", "=", info.getProductSN()));
                if (old != null) {
                    info.setId(old.getId());
                    App.getDbUtils().saveOrUpdate(info);
                } else {
                    // The id is reset to 0 before a plain save of a product not yet stored.
                    info.setId(0);
                    App.getDbUtils().save(info);
                }
            } catch (DbException e) {
                // A database error is only printed, and saveDevice still runs afterwards.
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存空气净化器
     *
     * @param info
     * @param name
     */
    private void saveDevice(ProductInfo info, String name) {

        // Duplicate check by serial. An existing cleaner is left untouched and only a toast is
        // shown.
        AirCleaner airCleaner = App.instance.getAirCleanerBySn(info.getProductSN());

        if (airCleaner != null) {
            Toast.makeText(ActivityQRScanSuccess.this, R.string.toast_device_is_already_exist, Toast.LENGTH_SHORT).show();
        } else {

            airCleaner = new AirCleaner();
            airCleaner.setSn(info.getProductSN());
            airCleaner.setPn(info.getProductID());

            airCleaner.setName(name);
            // A fresh random UUID identifies the new cleaner and is what the EventAddCleaner event
            // carries.
            airCleaner.setUuid(UUID.randomUUID().toString());

            // Only a return value of 0 counts as success. Any other value is reported as a failed
            // bind and no event is posted.
            int ret = App.instance.addAirCleaner(airCleaner);
            if (ret == 0) {
                EventBus.getDefault().post(new EventAddCleaner(airCleaner.getUuid()));
                Toast.makeText(ActivityQRScanSuccess.this, R.string.toast_device_bind_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ActivityQRScanSuccess.this, R.string.toast_device_bind_failed, Toast.LENGTH_SHORT).show();
            }
        }
        // The screen closes whether the device was added, already existed or failed to add.
        finish();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be an XMPPService.XMPPBinder, because the cast fails otherwise.
        xmppService = ((XMPPService.XMPPBinder) service).getService();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        xmppService = null;
    }
}
