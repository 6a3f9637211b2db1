/*
 * Shows the store page. initData colors the status bar, installs the included toolbar with a back
 * arrow and gives the page's view model a ToolbarViewModel. It then loads the store address into a
 * WebView that it adds to the container. Pressing the toolbar's back arrow finishes the page.
 */
package com.elsadex.airdefender.ui.store;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityStoreBinding;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.jaeger.library.StatusBarUtil;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * @describe 示例商城
 */
public class StoreActivity extends BaseActivity<ActivityStoreBinding, StoreViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_store;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hidden so the toolbar shows only the title its layout binds.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        viewModel.setToolbarViewModel(createViewModel(this, ToolbarViewModel.class));
        // Built in code rather than inflated, and sized to fill the container.
        WebView webView = new WebView(this);
        binding.webViewContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl("http://shop.example");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item reaches the default handling; only home
        // acts.
        return true;
    }
}
