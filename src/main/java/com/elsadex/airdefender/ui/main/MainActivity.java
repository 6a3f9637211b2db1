/*
 * Hosts the main screen: a drawer layout with a toolbar, a view pager with an indicator, and a
 * lower panel that shows one controller fragment at a time for a selected air cleaner, fresh-air
 * system or city. It binds SmackService and passes it to the view model on connect, and wires the
 * view model's live events and observable fields to paging, drawer and panel changes. Panel
 * fragments are tagged by device pn or city id, so replaceDownPage reuses them and removeDownPage
 * finds them by the same tag.
 */
package com.elsadex.airdefender.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityMainBinding;
import com.elsadex.airdefender.model.air.AirNowViewModel;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.model.entity.BaseEntity;
import com.elsadex.airdefender.model.entity.CityEntity;
import com.elsadex.airdefender.model.service.smack.SmackService;
import com.elsadex.airdefender.ui.about.AboutActivity;
import com.elsadex.airdefender.ui.add.device.search.SearchDeviceActivity;
import com.elsadex.airdefender.ui.agreement.AgreementActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.main.controller.city.CityWeatherFragment;
import com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerFragment;
import com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerFragment;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;
import com.elsadex.airdefender.ui.store.StoreActivity;
import com.jaeger.library.StatusBarUtil;

import java.lang.reflect.Method;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Fragment currently shown in the lower panel; replaceDownPage hides it before showing the
     * next one.
     */
    private Fragment fragmentDown = null;

    /**
     * Set only between onServiceConnected and onServiceDisconnected, and checked in onDestroy to
     * decide whether to unbind.
     */
    private SmackService smackService ;

    /**
     * Kept in fields so onDestroy can remove exactly these callbacks from the view model's
     * observable fields.
     */
    private Observable.OnPropertyChangedCallback showDownPageCallback;

    private Observable.OnPropertyChangedCallback removeDownPageCallback;

    /**
     * Mirrors the bound service into the view model on connect and clears both references when the
     * connection to the service is lost.
     */
    private final ServiceConnection smackServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            smackService = ((SmackService.SmackServiceBinder)service).getService();
            viewModel.setSmackService(smackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            smackService = null;
            viewModel.setSmackService(null);
        }
    };

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColorForDrawerLayout(this,binding.dlMain,ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary),0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.titlebar_menu);
        }
        // The toolbar and AirNow view models are set before viewModel.init runs, while the Smack
        // service reaches the view model only later, when the asynchronous bind calls
        // onServiceConnected on the main thread after initData returns.
        ToolbarViewModel toolbarViewModel = createViewModel(this,ToolbarViewModel.class);
        viewModel.setToolbarViewModel(toolbarViewModel);
        // When the pager gets a new adapter, the indicator's data-set observer moves from the old
        // adapter to the new one and the indicator is re-attached, so it follows the current
        // adapter's data changes.
        binding.vpMain.addOnAdapterChangeListener((viewPager, oldAdapter, newAdapter) -> {
            if(oldAdapter != null){
                oldAdapter.unregisterDataSetObserver(binding.viewPagerIndicator.getDataSetObserver());
            }
            binding.viewPagerIndicator.setViewPager(binding.vpMain);
            if(newAdapter != null){
                newAdapter.registerDataSetObserver(binding.viewPagerIndicator.getDataSetObserver());
            }
        });

        binding.btnAddDevice.setOnClickListener(v -> toAddDevicePage());
        viewModel.setAirNowViewModel(ViewModelProviders.of(this).get(AirNowViewModel.class));
        Intent intentSmack = new Intent(this,SmackService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binding lasts until onDestroy
        // unbinds.
        bindService(intentSmack,smackServiceConnection, Context.BIND_AUTO_CREATE);
        viewModel.init();
    }

    @Override
    public void initViewObservable() {
        viewModel.liveEventJumpToPage.observe(this,pageIndex -> binding.vpMain.setCurrentItem(pageIndex));
        viewModel.liveEventCloseSlideMenu.observe(this, aVoid -> closeDrawer());
        // Passing null matches none of the entity branches, so the currently shown panel fragment
        // is only hidden and nothing is shown in its place; fragmentDown still refers to that
        // hidden fragment.
        viewModel.removeLastItem.observe(this, aVoid -> {
            replaceDownPage(null);
        });
        // Data-binding callbacks are not lifecycle-aware like the LiveData observers above, which
        // is why they are stored and removed in onDestroy.
        showDownPageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                replaceDownPage(viewModel.uc.showDownPage.get());
            }
        };
        viewModel.uc.showDownPage.addOnPropertyChangedCallback(showDownPageCallback);
        removeDownPageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                removeDownPage(viewModel.uc.removeDownPage.get());
            }
        };
        viewModel.uc.removeDownPage.addOnPropertyChangedCallback(removeDownPageCallback);
        viewModel.uc.openCityPicker.observe(this,aVoid -> {
            viewModel.openCityPicker();
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks before super.onDestroy stops the view model's fields, which can
        // outlive this activity, from calling back into it.
        viewModel.uc.showDownPage.removeOnPropertyChangedCallback(showDownPageCallback);
        viewModel.uc.removeDownPage.removeOnPropertyChangedCallback(removeDownPageCallback);
        super.onDestroy();
        // Unbinds only while a service is held; after onServiceDisconnected the field is null and
        // unbindService is skipped.
        if(smackService != null){
            unbindService(smackServiceConnection);
            smackService = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise the view model gets the chance to consume
        // it, and only a false return lets the activity handle it normally.
        if(isDrawerOpen()){
            closeDrawer();
        }
        else{
            if(!viewModel.doBackPressedEvent()){
                super.onBackPressed();
            }
        }
    }

    /**
     * On a menu whose class is named MenuBuilder, calls its hidden setOptionalIconsVisible through
     * reflection so menu items show their icons; other menu classes are left alone, and a failed
     * lookup or call is swallowed so the menu still inflates, just without icons.
     */
    private void setIconEnable( Menu menu, boolean enable) {
        if (menu != null && "MenuBuilder".equals(menu.getClass().getSimpleName())) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(menu, enable);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setIconEnable(menu,true);
        getMenuInflater().inflate(R.menu.menu_main,menu);
        return true;
    }

    /**
     * Returns true for every item, including those passed on to super, so the selection is always
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home button toggles the drawer, since initData replaced the up arrow with the
        // titlebar_menu icon.
        if(id == android.R.id.home){
            if(isDrawerOpen()){
                closeDrawer();
            }
            else{
                openDrawer();
            }
        }
        else if(id == R.id.menu_add_city){
            viewModel.openCityPicker();
        }
        else if(id == R.id.menu_add_device){
            KLog.d("点击了添加设备");
            toAddDevicePage();
        }
        else if(id == R.id.menu_store){
            startActivity(StoreActivity.class);
        }
        else if(id == R.id.menu_privacy){
            startActivity(PrivacyActivity.class);
        }
        else if(id == R.id.menu_agreement){
            startActivity(AgreementActivity.class);
        }
        else if(id == R.id.menu_about){
            startActivity(AboutActivity.class);
        }
        else{
            super.onOptionsItemSelected(item);
        }
        return true;
    }

    private boolean isDrawerOpen(){
        return binding.dlMain.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Both drawer helpers check the current state first, so opening an open drawer or closing a
     * closed one does nothing.
     */
    private void openDrawer(){
        KLog.d("打开侧边栏！");
        if(!binding.dlMain.isDrawerOpen(GravityCompat.START)){
            binding.dlMain.openDrawer(GravityCompat.START);
        }
    }

    private void closeDrawer(){
        KLog.d("关闭侧边栏！");
        if(binding.dlMain.isDrawerOpen(GravityCompat.START)){
            binding.dlMain.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Looks up the panel fragment by the same key replaceDownPage used, pn for devices and cityId
     * for cities, and removes it; any other type, null included, or a key with no fragment leaves
     * the panel unchanged.
     */
    private void removeDownPage(BaseEntity device){
        KLog.d("移除控制面板");
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = null;
        Fragment removeFragment = null;
        if(device instanceof AirCleanerEntity){
            AirCleanerEntity airCleaner = (AirCleanerEntity)device;
            tag = airCleaner.pn;
            KLog.d("删除："+airCleaner.name);
            removeFragment = fragmentManager.findFragmentByTag(tag);
        }
        else if(device instanceof AirFreshEntity){
            AirFreshEntity airFresh = (AirFreshEntity)device;
            tag = airFresh.pn;
            KLog.d("删除："+airFresh.name);
            removeFragment = fragmentManager.findFragmentByTag(tag);
        }
        else if(device instanceof CityEntity){
            CityEntity city = (CityEntity)device;
            tag = city.cityId;
            KLog.d("删除："+city.name);
            removeFragment = fragmentManager.findFragmentByTag(tag);
        }
        if(removeFragment != null){
            fragmentManager.beginTransaction().remove(removeFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Finds or creates the fragment for the entity under its tag, hides the previous panel
     * fragment, then shows the new one with a slide-in animation and records it in fragmentDown.
     * Fragments are hidden rather than removed, so switching back to an earlier device or city
     * reuses its fragment and state.
     */
    private void replaceDownPage(BaseEntity device){
        KLog.d("切换控制面板:");
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = null;
        Fragment currentFragment = null;
        if(device instanceof AirCleanerEntity){
            AirCleanerEntity airCleaner = (AirCleanerEntity)device;
            tag = airCleaner.pn;
            KLog.d("切换到："+airCleaner.name);
            currentFragment = fragmentManager.findFragmentByTag(tag);
            // A fragment is added only when none carries this tag yet, so each pn or city id gets
            // at most one fragment in the container through this method.
            if(currentFragment == null){
                currentFragment = AirCleanerControllerFragment.getInstance(airCleaner);
                fragmentManager.beginTransaction().add(R.id.fl_activity_main_down,currentFragment,tag).commitAllowingStateLoss();
            }
        }
        else if(device instanceof AirFreshEntity){
            AirFreshEntity airFresh = (AirFreshEntity)device;
            tag = airFresh.pn;
            KLog.d("切换到："+airFresh.name);
            currentFragment = fragmentManager.findFragmentByTag(tag);
            if(currentFragment == null){
                currentFragment = FreshAirSystemControllerFragment.getInstance(airFresh);
                fragmentManager.beginTransaction().add(R.id.fl_activity_main_down,currentFragment,tag).commitAllowingStateLoss();
            }
        }
        else if(device instanceof CityEntity){
            CityEntity city = (CityEntity)device;
            tag = city.cityId;
            KLog.d("切换到："+city.name);
            currentFragment = fragmentManager.findFragmentByTag(tag);
            if(currentFragment == null){
                currentFragment = CityWeatherFragment.getInstance(city);
                fragmentManager.beginTransaction().add(R.id.fl_activity_main_down,currentFragment,tag).commitAllowingStateLoss();
            }
        }
        // Reselecting the current entity works: the hide is committed before the show, and
        // transactions run in commit order, so that fragment ends up visible.
        if(fragmentDown != null){
            fragmentManager.beginTransaction().hide(fragmentDown).commitAllowingStateLoss();
        }
        if(currentFragment != null){
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_top,android.R.anim.fade_out)
                    .show(currentFragment)
                    .commitAllowingStateLoss();
            fragmentDown = currentFragment;
        }
    }

    private void toAddDevicePage(){
        Intent intent = new Intent(this, SearchDeviceActivity.class);
        startActivity(intent);
    }
}
