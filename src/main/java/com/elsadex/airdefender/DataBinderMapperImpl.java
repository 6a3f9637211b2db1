/*
 * Resolves data-binding classes for this module's layouts. getDataBinder maps a resource layout id
 * to a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, and
 * builds the matching BindingImpl. getLayoutId works the other way, turning a tag string into a
 * layout id through InnerLayoutIdLookup. convertBrIdToString turns binding-variable numbers into
 * names, and collectDependencies hands the runtime the mappers of five library modules so their
 * layouts resolve as well. All tables are static and filled once in static initializers, so
 * instances carry no state of their own.
 */
package com.elsadex.airdefender;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.databinding.ActivityAboutBindingImpl;
import com.elsadex.airdefender.databinding.ActivityAddDeviceManualBindingImpl;
import com.elsadex.airdefender.databinding.ActivityAirCleanerHistoryDataBindingImpl;
import com.elsadex.airdefender.databinding.ActivityDeviceSettingBindingImpl;
import com.elsadex.airdefender.databinding.ActivityEditConnectedDeviceBindingImpl;
import com.elsadex.airdefender.databinding.ActivityMainBindingImpl;
import com.elsadex.airdefender.databinding.ActivityPrivacyPolicyBindingImpl;
import com.elsadex.airdefender.databinding.ActivitySearchDeviceBindingImpl;
import com.elsadex.airdefender.databinding.ActivitySplashBindingImpl;
import com.elsadex.airdefender.databinding.ActivityStoreBindingImpl;
import com.elsadex.airdefender.databinding.ActivityUserAgreementBindingImpl;
import com.elsadex.airdefender.databinding.ActivityWifiListBindingImpl;
import com.elsadex.airdefender.databinding.DialogBasicMessageBindingImpl;
import com.elsadex.airdefender.databinding.DialogFilterMenuBindingImpl;
import com.elsadex.airdefender.databinding.DialogPasswordChangeBindingImpl;
import com.elsadex.airdefender.databinding.DialogPasswordClearBindingImpl;
import com.elsadex.airdefender.databinding.DialogPasswordInputBindingImpl;
import com.elsadex.airdefender.databinding.DialogPasswordSetBindingImpl;
import com.elsadex.airdefender.databinding.DialogPasswordSettingBindingImpl;
import com.elsadex.airdefender.databinding.DialogPrivacyAgreeBindingImpl;
import com.elsadex.airdefender.databinding.DialogProgressBindingImpl;
import com.elsadex.airdefender.databinding.FragmentAirCleanerControllerBindingImpl;
import com.elsadex.airdefender.databinding.FragmentAirCleanerStateBindingImpl;
import com.elsadex.airdefender.databinding.FragmentCityAqiBindingImpl;
import com.elsadex.airdefender.databinding.FragmentCityWeatherBindingImpl;
import com.elsadex.airdefender.databinding.FragmentFreshAirSystemControllerBindingImpl;
import com.elsadex.airdefender.databinding.FragmentFreshAirSystemStateBindingImpl;
import com.elsadex.airdefender.databinding.ItemAddBleDeviceBindingImpl;
import com.elsadex.airdefender.databinding.ItemWifiListBindingImpl;
import com.elsadex.airdefender.databinding.ToolbarBindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three structures must stay in step: the local code table, the switch in getDataBinder and
 * the tag table in InnerLayoutIdLookup. A layout present in one but missing from another either
 * resolves to null or reaches the "tag is invalid" exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. Zero therefore means "not one of this module's layouts", and getDataBinder tests for a
   * value greater than zero. These codes are internal switch labels only; they are not resource
   * ids.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  private static final int LAYOUT_ACTIVITYADDDEVICEMANUAL = 2;
  private static final int LAYOUT_ACTIVITYAIRCLEANERHISTORYDATA = 3;
  private static final int LAYOUT_ACTIVITYDEVICESETTING = 4;
  private static final int LAYOUT_ACTIVITYEDITCONNECTEDDEVICE = 5;
  /**
   * Worked case: R.layout.activity_main looks up to 6, which selects the branch that expects the
   * tag "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;
  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 7;
  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 8;
  private static final int LAYOUT_ACTIVITYSPLASH = 9;
  private static final int LAYOUT_ACTIVITYSTORE = 10;
  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 11;
  private static final int LAYOUT_ACTIVITYWIFILIST = 12;
  private static final int LAYOUT_DIALOGBASICMESSAGE = 13;
  private static final int LAYOUT_DIALOGFILTERMENU = 14;
  private static final int LAYOUT_DIALOGPASSWORDCHANGE = 15;
  private static final int LAYOUT_DIALOGPASSWORDCLEAR = 16;
  private static final int LAYOUT_DIALOGPASSWORDINPUT = 17;
  private static final int LAYOUT_DIALOGPASSWORDSET = 18;
  private static final int LAYOUT_DIALOGPASSWORDSETTING = 19;
  private static final int LAYOUT_DIALOGPRIVACYAGREE = 20;
  private static final int LAYOUT_DIALOGPROGRESS = 21;
  private static final int LAYOUT_FRAGMENTAIRCLEANERCONTROLLER = 22;
  private static final int LAYOUT_FRAGMENTAIRCLEANERSTATE = 23;
  private static final int LAYOUT_FRAGMENTCITYAQI = 24;
  private static final int LAYOUT_FRAGMENTCITYWEATHER = 25;
  private static final int LAYOUT_FRAGMENTFRESHAIRSYSTEMCONTROLLER = 26;
  private static final int LAYOUT_FRAGMENTFRESHAIRSYSTEMSTATE = 27;
  private static final int LAYOUT_ITEMADDBLEDEVICE = 28;
  private static final int LAYOUT_ITEMWIFILIST = 29;
  /**
   * Highest code, 30, equals the number of layouts handled, so the codes run densely from 1 to 30
   * with no gaps.
   */
  private static final int LAYOUT_TOOLBARBIND = 30;
  /**
   * Maps the large generated R.layout ids, which cannot serve as compact switch labels, to the
   * codes above. The initial capacity of 30 matches the number of entries, so the static block
   * fills it without growing the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);
  static {
    // Each put pairs one R.layout id with one local code. A duplicate layout id would replace the
    // earlier code, and that layout would then reach the wrong branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_manual, LAYOUT_ACTIVITYADDDEVICEMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_cleaner_history_data, LAYOUT_ACTIVITYAIRCLEANERHISTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting, LAYOUT_ACTIVITYDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_connected_device, LAYOUT_ACTIVITYEDITCONNECTEDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_list, LAYOUT_ACTIVITYWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basic_message, LAYOUT_DIALOGBASICMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter_menu, LAYOUT_DIALOGFILTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_change, LAYOUT_DIALOGPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_clear, LAYOUT_DIALOGPASSWORDCLEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_input, LAYOUT_DIALOGPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_set, LAYOUT_DIALOGPASSWORDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_password_setting, LAYOUT_DIALOGPASSWORDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_agree, LAYOUT_DIALOGPRIVACYAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_cleaner_controller, LAYOUT_FRAGMENTAIRCLEANERCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_cleaner_state, LAYOUT_FRAGMENTAIRCLEANERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_aqi, LAYOUT_FRAGMENTCITYAQI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_weather, LAYOUT_FRAGMENTCITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fresh_air_system_controller, LAYOUT_FRAGMENTFRESHAIRSYSTEMCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fresh_air_system_state, LAYOUT_FRAGMENTFRESHAIRSYSTEMSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_ble_device, LAYOUT_ITEMADDBLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_list, LAYOUT_ITEMWIFILIST);
    // This is the last entry; any layout added to the module needs its own put here before
    // getDataBinder can recognise it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_bind, LAYOUT_TOOLBARBIND);
  }

  /**
   * Builds the binding for one inflated root view. Unknown layout ids return null, which lets the
   * caller try other mappers. A known layout whose root has no tag, or the wrong tag, throws
   * instead, since the view was not produced from the expected layout file.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0, the SparseIntArray default, so layouts from other modules fall through to
    // the null return at the end without any exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive codes, meaning layouts listed in the table, get the tag check and the switch.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. The equals checks below are called on the literal
      // string, so a tag of any other type simply fails to match instead of throwing a
      // ClassCastException.
      final Object tag = view.getTag();
      // Runs only for layouts this mapper owns: a known layout id with an untagged root is
      // reported as an error, not skipped.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 30 has a case, and every case either returns or throws. Control
      // therefore only leaves the switch without a result if a code has no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Expected tags take the form "layout/<name>_0", which is the same string stored for
          // that layout in InnerLayoutIdLookup. Calling equals on the constant keeps the
          // comparison null-proof.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The exception includes the received tag in its message, so a mismatched or stale tag
          // can be seen directly in the error.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICEMANUAL: {
          if ("layout/activity_add_device_manual_0".equals(tag)) {
            return new ActivityAddDeviceManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIRCLEANERHISTORYDATA: {
          if ("layout/activity_air_cleaner_history_data_0".equals(tag)) {
            return new ActivityAirCleanerHistoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_air_cleaner_history_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESETTING: {
          if ("layout/activity_device_setting_0".equals(tag)) {
            return new ActivityDeviceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCONNECTEDDEVICE: {
          if ("layout/activity_edit_connected_device_0".equals(tag)) {
            return new ActivityEditConnectedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_connected_device is invalid. Received: " + tag);
        }
        // Trace: layoutId is R.layout.activity_main, the local code is 6, and a tag of
        // "layout/activity_main_0" gives a new ActivityMainBindingImpl. Any other tag, for example
        // "layout/activity_about_0", throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDEVICE: {
          if ("layout/activity_search_device_0".equals(tag)) {
            return new ActivitySearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORE: {
          if ("layout/activity_store_0".equals(tag)) {
            return new ActivityStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFILIST: {
          if ("layout/activity_wifi_list_0".equals(tag)) {
            return new ActivityWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_list is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same tag convention as activities. A dialog root inflated
        // without binding tags therefore fails here rather than returning null.
        case  LAYOUT_DIALOGBASICMESSAGE: {
          if ("layout/dialog_basic_message_0".equals(tag)) {
            return new DialogBasicMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_basic_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILTERMENU: {
          if ("layout/dialog_filter_menu_0".equals(tag)) {
            return new DialogFilterMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDCHANGE: {
          if ("layout/dialog_password_change_0".equals(tag)) {
            return new DialogPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDCLEAR: {
          if ("layout/dialog_password_clear_0".equals(tag)) {
            return new DialogPasswordClearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_clear is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDINPUT: {
          if ("layout/dialog_password_input_0".equals(tag)) {
            return new DialogPasswordInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDSET: {
          if ("layout/dialog_password_set_0".equals(tag)) {
            return new DialogPasswordSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDSETTING: {
          if ("layout/dialog_password_setting_0".equals(tag)) {
            return new DialogPasswordSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYAGREE: {
          if ("layout/dialog_privacy_agree_0".equals(tag)) {
            return new DialogPrivacyAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new DialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        // Fragment layouts are resolved the same way; the binding is constructed directly on the
        // given view with the supplied component.
        case  LAYOUT_FRAGMENTAIRCLEANERCONTROLLER: {
          if ("layout/fragment_air_cleaner_controller_0".equals(tag)) {
            return new FragmentAirCleanerControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_cleaner_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRCLEANERSTATE: {
          if ("layout/fragment_air_cleaner_state_0".equals(tag)) {
            return new FragmentAirCleanerStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_air_cleaner_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYAQI: {
          if ("layout/fragment_city_aqi_0".equals(tag)) {
            return new FragmentCityAqiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_aqi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYWEATHER: {
          if ("layout/fragment_city_weather_0".equals(tag)) {
            return new FragmentCityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRESHAIRSYSTEMCONTROLLER: {
          if ("layout/fragment_fresh_air_system_controller_0".equals(tag)) {
            return new FragmentFreshAirSystemControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fresh_air_system_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRESHAIRSYSTEMSTATE: {
          if ("layout/fragment_fresh_air_system_state_0".equals(tag)) {
            return new FragmentFreshAirSystemStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fresh_air_system_state is invalid. Received: " + tag);
        }
        // List item layouts are also bound one root view at a time through this single-view path.
        case  LAYOUT_ITEMADDBLEDEVICE: {
          if ("layout/item_add_ble_device_0".equals(tag)) {
            return new ItemAddBleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_ble_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFILIST: {
          if ("layout/item_wifi_list_0".equals(tag)) {
            return new ItemWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_list is invalid. Received: " + tag);
        }
        // Final case; it covers the layout whose name suggests an included toolbar, and it is
        // still resolved by its own root tag.
        case  LAYOUT_TOOLBARBIND: {
          if ("layout/toolbar_bind_0".equals(tag)) {
            return new ToolbarBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_bind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. Returning null, instead of throwing,
    // lets the runtime go on to the dependency mappers.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, in which case the tag is read from the first
   * of them. The switch below has no cases, so even a known layout with a tagged first view
   * returns null here. None of this module's layouts are resolved through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which avoids an index or null
    // failure.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup and the positive-code test are the same as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the other views in the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view still throws, even though the empty switch
        // would not have produced a binding anyway.
        throw new RuntimeException("view must have a tag");
      }
      // Empty switch: every known layout id falls through to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, using the same "layout/<name>_0"
   * strings that getDataBinder compares against. Both a null tag and an unknown tag return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early so that a null key never reaches the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first loads it. Its table is therefore built on
    // the first call to getLayoutId, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0. Example: "layout/activity_main_0"
    // returns R.layout.activity_main, while "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name. With the current table, 0 gives "_all", 1 gives
   * "titleViewModel" and 2 gives "vm"; any other number returns null, since SparseArray.get
   * defaults to null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This is the first access to InnerBrLookup, so its table is built lazily on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Gives the runtime the mappers of the library modules whose layouts can appear alongside this
   * module's. Because getDataBinder returns null for layouts it does not know, those layouts are
   * resolved by one of these mappers instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. A new list is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper comes first, followed by the MVVM framework mapper and three
    // collection-adapter mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding variables. The numbers must match the BR constants, because
   * binding code passes those ints to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Key 0 is "_all", matching BR._all. It is the number used to refer to every variable at
      // once rather than a single named one.
      sKeys.put(0, "_all");
      sKeys.put(1, "titleViewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId, built on first use. Every key here must equal the tag
   * literal tested in the matching getDataBinder case. Otherwise a view that getLayoutId resolves
   * would then fail the tag check with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key ends in "_0", the same suffix the switch cases expect. Each value is the R.layout
      // id that also appears as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_about_0", com.elsadex.airdefender.R.layout.activity_about);
      sKeys.put("layout/activity_add_device_manual_0", com.elsadex.airdefender.R.layout.activity_add_device_manual);
      sKeys.put("layout/activity_air_cleaner_history_data_0", com.elsadex.airdefender.R.layout.activity_air_cleaner_history_data);
      sKeys.put("layout/activity_device_setting_0", com.elsadex.airdefender.R.layout.activity_device_setting);
      sKeys.put("layout/activity_edit_connected_device_0", com.elsadex.airdefender.R.layout.activity_edit_connected_device);
      sKeys.put("layout/activity_main_0", com.elsadex.airdefender.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_policy_0", com.elsadex.airdefender.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_search_device_0", com.elsadex.airdefender.R.layout.activity_search_device);
      sKeys.put("layout/activity_splash_0", com.elsadex.airdefender.R.layout.activity_splash);
      sKeys.put("layout/activity_store_0", com.elsadex.airdefender.R.layout.activity_store);
      sKeys.put("layout/activity_user_agreement_0", com.elsadex.airdefender.R.layout.activity_user_agreement);
      sKeys.put("layout/activity_wifi_list_0", com.elsadex.airdefender.R.layout.activity_wifi_list);
      sKeys.put("layout/dialog_basic_message_0", com.elsadex.airdefender.R.layout.dialog_basic_message);
      sKeys.put("layout/dialog_filter_menu_0", com.elsadex.airdefender.R.layout.dialog_filter_menu);
      sKeys.put("layout/dialog_password_change_0", com.elsadex.airdefender.R.layout.dialog_password_change);
      sKeys.put("layout/dialog_password_clear_0", com.elsadex.airdefender.R.layout.dialog_password_clear);
      sKeys.put("layout/dialog_password_input_0", com.elsadex.airdefender.R.layout.dialog_password_input);
      sKeys.put("layout/dialog_password_set_0", com.elsadex.airdefender.R.layout.dialog_password_set);
      sKeys.put("layout/dialog_password_setting_0", com.elsadex.airdefender.R.layout.dialog_password_setting);
      sKeys.put("layout/dialog_privacy_agree_0", com.elsadex.airdefender.R.layout.dialog_privacy_agree);
      sKeys.put("layout/dialog_progress_0", com.elsadex.airdefender.R.layout.dialog_progress);
      sKeys.put("layout/fragment_air_cleaner_controller_0", com.elsadex.airdefender.R.layout.fragment_air_cleaner_controller);
      sKeys.put("layout/fragment_air_cleaner_state_0", com.elsadex.airdefender.R.layout.fragment_air_cleaner_state);
      sKeys.put("layout/fragment_city_aqi_0", com.elsadex.airdefender.R.layout.fragment_city_aqi);
      sKeys.put("layout/fragment_city_weather_0", com.elsadex.airdefender.R.layout.fragment_city_weather);
      sKeys.put("layout/fragment_fresh_air_system_controller_0", com.elsadex.airdefender.R.layout.fragment_fresh_air_system_controller);
      sKeys.put("layout/fragment_fresh_air_system_state_0", com.elsadex.airdefender.R.layout.fragment_fresh_air_system_state);
      sKeys.put("layout/item_add_ble_device_0", com.elsadex.airdefender.R.layout.item_add_ble_device);
      sKeys.put("layout/item_wifi_list_0", com.elsadex.airdefender.R.layout.item_wifi_list);
      // This is the last of 30 entries, one for each local layout code.
      sKeys.put("layout/toolbar_bind_0", com.elsadex.airdefender.R.layout.toolbar_bind);
    }
  }
}
