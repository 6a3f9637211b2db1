/*
 * Shows a searchable, letter-indexed list of the cities stored in the local database, plus a city
 * found by AMap location, and saves the city the user picks. onCreate loads and sorts every CityID
 * row and builds a ListAdapter, which also fills the activity's alphaIndexer and sections from
 * pinyin initials. The letter bar uses those to jump the list and flash a letter overlay, which is
 * added to the window in onResume and removed in onPause. Search text rebuilds the adapter over a
 * filtered list. Tapping a row or the located city runs TaskSetCurrentCity, which inserts a new
 * CityInfo unless one with that woeid exists, then posts EventAddCity and finishes with RESULT_OK.
 */
package com.telvalia.airdefender.city;

import android.content.Context;
import android.graphics.PixelFormat;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.entity.CityInfo;
import com.telvalia.airdefender.event.EventAddCity;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class CityList extends FragmentActivity implements AMapLocationListener {
    private CommonLog log=null;
    @ViewInject(R.id.ib_actionbar_left)
    private ImageButton imageButtonBack;
    @ViewInject(R.id.ib_actionbar_right)
    private ImageButton imageButtonRight;

    @ViewInject(R.id.tv_actionbar_title)
    private TextView textViewTitle;
    @ViewInject(R.id.tv_activity_city_list_location)
    private TextView textViewCityLocation;

    @ViewInject(R.id.city_list)
    private ListView mCityLit;

    @ViewInject(R.id.et_activity_city_list_search)
    private EditText editTextCitySearch;

    @ViewInject(R.id.cityLetterListView)
    private MyLetterListView letterListView;

    private BaseAdapter adapter;
    private List<CityID> mCityNames;

    /**
     * Becomes true only when an AMap city name matches a stored CityID row; locatCity then holds
     * that row, and until then tapping the location label only shows a toast.
     */
    private boolean isLocationFinished=false;
    /**
     * Reused buffer for search results, created on the first text change and cleared at the start
     * of each later one.
     */
    private List<CityID> cityIDListTemp;
    private LocationManagerProxy locationManagerProxy;
    private CityID locatCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);//通知栏所需颜色

            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);//导航栏所需颜色
        }
        log = LogFactory.createLog(getApplicationContext());
        log.info("++");
        setContentView(R.layout.city_list);
        ViewUtils.inject(this);

        // Needed before onResume, which adds the overlay window through this manager.
        windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // 设置标题栏左右按钮与标题文本

        imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);
        imageButtonRight.setVisibility(View.INVISIBLE);
        textViewTitle.setText(R.string.title_activity_select_city);

        // init city data
        mCityNames =getCityNames();
        // init list view
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        // ListAdapter's constructor replaces this map (and sections) every time an adapter is
        // built, so the letter index always follows the list currently shown.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        // onResume adds this overlay to the window, so it must exist before the first resume.
        initOverlay();

        setAdapter(mCityNames);
        editTextCitySearch.addTextChangedListener(new SearchEditTestWatcher());

        // 高德
        locationManagerProxy = LocationManagerProxy.getInstance(this);
        // Asks AMap for network-based fixes at most every 5000 ms or 10 m of movement; each fix
        // arrives in onLocationChanged(AMapLocation).
        locationManagerProxy.requestLocationUpdates("lbs", 5000, 10, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // onPause removes and nulls the overlay, so every resume after a pause inflates a fresh
        // one; the first resume reuses the one from onCreate.
        if (overlay == null) {
            initOverlay();
        }
        // The overlay window is neither touchable nor focusable, so touches pass through to the
        // list and letter bar beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // Nulling after removal keeps onDestroy from removing the same view a second time.
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.info("++");
        if (locationManagerProxy != null) {
            locationManagerProxy.destory();
            locationManagerProxy =null;
        }

        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }

    /**
     * Returns every CityID row sorted by the Locale.CHINA collator on upper-cased names; a
     * DbException or null result gives an empty list. ListAdapter's letter index assumes cities
     * sharing a pinyin initial end up adjacent after this sort.
     */
    private List<CityID> getCityNames(){
        List<CityID> cityList = null;
        try {
            cityList = App.getDbUtils().findAll(CityID.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cityList == null) {
            cityList = new ArrayList<CityID>();
        }

        Comparator comparator = new Comparator<CityID>() {
            @Override
            public int compare(CityID city1, CityID city2) {
                // A new Collator is fetched on every comparison.
                Collator ca = Collator.getInstance(Locale.CHINA);
                return ca.compare(city1.getName().toUpperCase(), city2.getName().toUpperCase());
            }
        };
        Collections.sort(cityList, comparator);
        return cityList;

    }


    @OnClick(R.id.ib_actionbar_left)
    public void onBackBtnClicked(View v){
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 当前定位，设定为当前城市
     */
    @OnClick(R.id.tv_activity_city_list_location)
    public void onLocationCityClicked(View v){
        if (isLocationFinished){
            new TaskSetCurrentCity(locatCity).execute(0);
        }else
            Toast.makeText(this,getString(R.string.city_finding), Toast.LENGTH_SHORT).show();

    }

    /**
     * 普通点击城市列表事件
     * @param adapterView
     * @param view
     * @param position
     * @param l
     */
    @OnItemClick(R.id.city_list)
    public void onCityItemClicked(AdapterView<?> adapterView, View view, int position, long l) {

        // Reads from the adapter currently set, so positions refer to the filtered list while a
        // search is active.
        CityID city = (CityID) mCityLit.getAdapter().getItem(position);
        new TaskSetCurrentCity(city).execute(0);


    }

    private void setAdapter(List<CityID> list) {
        // A null list is ignored and the previous adapter stays in place.
        if (list!=null) {
            adapter = new ListAdapter(this, list);
            mCityLit.setAdapter((BaseAdapter) adapter);
        }
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityID> list;

        public ListAdapter(Context context, List<CityID> cityList) {

            this.inflater = LayoutInflater.from(context);
            this.list = cityList;
            // Rebuilds the index from this list. Example: pinyins anshan, anyang, beijing give
            // alphaIndexer A→0, B→2 and sections ["A", null, "B"]; only the first row of each
            // initial gets an entry.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[cityList.size()];

            for (int i = 0; i < cityList.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = cityList.get(i).getPinyin().trim().substring(0, 1).toUpperCase();
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? cityList.get(i - 1).getPinyin().trim().substring(0, 1).toUpperCase()
                        : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = cityList.get(i).getPinyin().trim().substring(0, 1).toUpperCase();
                    // If an initial reappears after a different one, the later position overwrites
                    // the earlier.
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so inflation and lookups
            // happen only for new rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(list.get(position).getName());
            String currentStr = list.get(position).getPinyin().trim().substring(0, 1).toUpperCase();
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getPinyin().trim().substring(0, 1).toUpperCase()
                    : " ";
            // Uses the same comparison as the constructor, so the letter header appears only on
            // the first row of each initial.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            TextView alpha;
        }

    }

    class SearchEditTestWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Empty text restores the full list; otherwise a city matches when its name or pinyin
         * starts with the text, case-sensitively. Example: "bei" keeps a city whose pinyin is
         * "beijing".
         */
        @Override
        public void afterTextChanged(Editable s) {
            log.i("变化后的文字:"+s);
            if (cityIDListTemp==null)
                cityIDListTemp=new ArrayList<CityID>();
            cityIDListTemp.clear();
            String searchText=s.toString();
            if (TextUtils.isEmpty(searchText)){ //载入全部
                setAdapter(mCityNames);
            }else{
                for (CityID cityID : mCityNames){
                    if (cityID.getName().startsWith(searchText)){
                        cityIDListTemp.add(cityID);
                    }else if (cityID.getPinyin().startsWith(searchText)){
                        cityIDListTemp.add(cityID);
                    }
                }
                setAdapter(cityIDListTemp);

            }
        }
    }

    /**
     * Adds the given city to the saved cities off the UI thread; doInBackground returns 1 when the
     * woeid is already saved and 0 otherwise.
     */
    class TaskSetCurrentCity extends AsyncTask<Integer,Integer,Integer>{
        private CityID cityId;
        private CityInfo cityInfo;

        public TaskSetCurrentCity(CityID cityid){
            this.cityId=cityid;
        }
        @Override
        protected Integer doInBackground(Integer... integers) {

            try {
                final int USB_EXITS=1;
                final int USB_NOT_EXITS=0;
                // Duplicates are detected by woeid alone, so a saved city with the same woeid
                // counts as present whatever its name.
                cityInfo = App.instance.getCityInfoBywoeid(cityId.getWoeid());
                if (cityInfo !=null){//说明已经在数据库中存在
                    return USB_EXITS;
                }else{//说明这个城市没有添加过，新添加这个城市
                    cityInfo=new CityInfo();
                    cityInfo.setName(cityId.getName());
                    cityInfo.setAqi(0);
                    cityInfo.setWoeid(cityId.getWoeid());
                    cityInfo.setZipcode(cityId.getZipcode());
                    // The random UUID identifies the new CityInfo and is the value sent out in
                    // EventAddCity.
                    cityInfo.setUuid(UUID.randomUUID().toString());
                    App.instance.addCityInfo(cityInfo);
                    return USB_NOT_EXITS;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Reached only after a DbException was caught; the caller reads this 0 the same way as
            // a new add.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            log.i("选择城市完成："+cityId.getName());
            // For an existing city only a toast is shown and the activity stays open for another
            // choice.
            if (result==1){
                Toast.makeText(CityList.this,R.string.toast_city_already_exist,Toast.LENGTH_SHORT).show();
            }else{
                String strMsg=getResources().getString(R.string.toast_city_add_successful);
                String msg=String.format(strMsg,cityId.getName());
                Toast.makeText(CityList.this, msg,Toast.LENGTH_SHORT).show();
                /* 给首页主动推数据 */
                setResult(RESULT_OK);
                // Subscribers receive the new city's UUID; the result is set before finish so the
                // caller receives RESULT_OK.
                EventBus.getDefault().post(new EventAddCity(cityInfo.getUuid()));
                finish();
            }

        }
    }


    // ============================================================ init overlay

    private TextView overlay;

    private OverlayThread overlayThread;

    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;
    private WindowManager windowManager;

    private String[] sections;

    /**
     * Letters with no entry in alphaIndexer are ignored; for a known letter, sections at the same
     * position holds that letter, since both were filled at the same index.
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityLit.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting restarts the 1.5 s countdown, so
                // the overlay stays up while the finger keeps moving across letters.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // onPause can null the overlay while a hide is still queued on the handler.
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        }

    }

    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        // Starts invisible so adding it to the window shows nothing until a letter is touched.
        overlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The AMap city name must equal a CityID name exactly; with no match the label shows the
        // failure text and any earlier match stays in locatCity. Each later fix repeats the
        // lookup.
        String city=aMapLocation.getCity();
        log.info("===City:"+city);
        try {
            CityID cityID = App.getDbUtils().findFirst(Selector.from(CityID.class).where("name","=",city));
            if (cityID != null){
                locatCity=cityID;
                textViewCityLocation.setText(city);
                isLocationFinished=true;
            }
            else{
                textViewCityLocation.setText(R.string.locat_city_failed);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        log.i("status:"+s);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
