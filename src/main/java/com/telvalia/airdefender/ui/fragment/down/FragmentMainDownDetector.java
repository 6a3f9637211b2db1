/*
 * Shows one air detector's name and connection state, and lets the user connect or disconnect it
 * through a bound DetectorService. onCreateView registers with EventBus and binds the service.
 * After that, onServiceConnected and the Bluetooth connect and disconnect events switch the button
 * icon. A connect tap shows a blocking progress dialog, which the main-thread handler dismisses
 * when the state next changes or after five seconds. onDestroyView undoes the registration, the
 * pending dismissals and the binding, so those steps must stay paired with onCreateView.
 */
package com.telvalia.airdefender.ui.fragment.down;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.detector.service.DetectorService;
import com.telvalia.airdefender.entity.AirDetector;
import com.telvalia.airdefender.event.EventBase;
import com.telvalia.airdefender.event.EventOnBTDeviceConnected;
import com.telvalia.airdefender.event.EventOnBTDeviceDisconnected;
import com.telvalia.airdefender.ui.fragment.ProgressDialogFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class FragmentMainDownDetector extends FragmentDown implements ServiceConnection {

    @ViewInject(R.id.tv_fragment_main_detector_name)
    private TextView textViewName;

    @ViewInject(R.id.ib_fragment_main_down_detector_connect)
    private ImageButton imageButtonConnect;

    /**
     * Detector passed to the constructor; its serial number is the key for every service query and
     * connect call.
     */
    private AirDetector detector;

    /**
     * Set only while bound; while it is null, taps and events change nothing.
     */
    private DetectorService service;

    /**
     * Kept so the handler can dismiss it; reset to null after dismissal, so a second dismiss
     * message does nothing.
     */
    private ProgressDialogFragment progressDialog = null;

    private static final int MSG_DISMISS_CONNECT = 1;

    /**
     * Bound to the main looper, so dismissal runs on the UI thread whether a state change or the
     * five-second timeout triggers it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_CONNECT:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
            }
        }
    };

    public FragmentMainDownDetector(AirDetector airDetector) {
        detector = airDetector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_down_detector, null);
        ViewUtils.inject(this, view);
        textViewName.setText(detector.getName());

        EventBus.getDefault().register(this);
        // Without BLE support the service is never bound, so service stays null and the button
        // does nothing.
        if (App.isIsSupportBLE()) {
            Intent intent = new Intent(getActivity(), DetectorService.class);
            getActivity().bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending timeout so the handler does not touch the dialog after the view is
        // gone.
        handler.removeMessages(MSG_DISMISS_CONNECT);
        EventBus.getDefault().unregister(this);
        // Unbinds only while a service reference is held; after onServiceDisconnected the field is
        // null and this step is skipped.
        if (service != null) {
            getActivity().unbindService(this);
            service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder p) {
        // Sets the initial icon from the service's current state once bound, which also queues
        // dismissal of any open dialog.
        service = ((DetectorService.DetectorServiceBinder) p).getService();
        if (service.isDeviceConnected(detector.getSn())) {
            setOnline();
        } else {
            setOffline();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    /**
     * EventBus calls this on the main thread. A connect event sets online only if this detector's
     * serial is connected; a disconnect event sets offline whichever device it concerns.
     */
    public void onEventMainThread(EventBase event) {

        if (event instanceof EventOnBTDeviceConnected) {
            if (service != null && service.isDeviceConnected(detector.getSn()))
                setOnline();
        } else if (event instanceof EventOnBTDeviceDisconnected) {
            if (service != null) {
                setOffline();
            }
        }
    }

    @OnClick(R.id.ib_fragment_main_down_detector_connect)
    public void onConnectBtnClicked(View view) {

        if (service != null) {
            if (service.isDeviceConnected(detector.getSn())) {
                service.disconnect();
                // Posts the disconnect event itself so this fragment and other subscribers update,
                // with null as the event's argument.
                EventOnBTDeviceDisconnected event = new EventOnBTDeviceDisconnected(null);
                EventBus.getDefault().post(event);
            } else {
                service.connect(detector.getSn());
                progressDialog = ProgressDialogFragment.newInstance(getString(R.string.connecting));
                progressDialog.show(getFragmentManager(), null);
                progressDialog.setCancelable(false);

                // Clears an earlier timeout first, so only the latest tap's 5000 ms fallback stays
                // queued.
                handler.removeMessages(MSG_DISMISS_CONNECT);
                handler.sendEmptyMessageDelayed(MSG_DISMISS_CONNECT, 5 * 1000);
            }
        }
    }

    /**
     * Both state setters also queue a dismiss, so a pending connecting dialog closes as soon as a
     * result arrives.
     */
    private void setOnline() {
        imageButtonConnect.setImageResource(R.drawable.connected);
        handler.sendEmptyMessage(MSG_DISMISS_CONNECT);
    }

    private void setOffline() {
        imageButtonConnect.setImageResource(R.drawable.disconnected);
        handler.sendEmptyMessage(MSG_DISMISS_CONNECT);
    }
}
