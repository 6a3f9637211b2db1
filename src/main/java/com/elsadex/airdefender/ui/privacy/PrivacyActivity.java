/*
 * Screen that shows the privacy policy. initData tints the status bar and installs the layout's
 * toolbar as the action bar, with a back arrow and no built-in title. It then gives the view model
 * a ToolbarViewModel, which sets the title text. Finally init builds a WebView inside the layout's
 * container and loads a policy page bundled in the app's assets. The toolbar's back arrow finishes
 * the activity.
 */
package com.elsadex.airdefender.ui.privacy;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.ActivityPrivacyPolicyBinding;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.jaeger.library.StatusBarUtil;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * @describe 隐私协议
 */
public class PrivacyActivity extends BaseActivity<ActivityPrivacyPolicyBinding, PrivacyViewModel> {
    
    /**
     * Created in code in init rather than declared in the layout, and attached to
     * webViewContainer.
     */
    private WebView webView;
    
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        // 修改状态栏颜色
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        setSupportActionBar(binding.includeToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the arrow and title settings are applied only
        // when an action bar is present.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.mipmap.icon_back);
        }
        ToolbarViewModel toolbarViewModel = createViewModel(this, ToolbarViewModel.class);
        //使用 ToolbarViewModel
        viewModel.setToolbarViewModel(toolbarViewModel);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item closes the screen, yet true is returned for every item, so all
        // selections count as handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
    
    private void init() {
        // Built with the activity as its context and added to the container with match-parent
        // width and height so it fills the space.
        webView = new WebView(this);
        binding.webViewContainer.addView(webView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        WebSettings mWebSettings = webView.getSettings();
        // true表示暂时阻塞图片加载，然后解开，系统就会自动加载图片
        mWebSettings.setBlockNetworkImage(false);
        // MIXED_CONTENT_ALWAYS_ALLOW lets the page load insecure subresources instead of having
        // them blocked.
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.loadUrl("file:///android_asset/privacy_kqws.html");
    }
}
