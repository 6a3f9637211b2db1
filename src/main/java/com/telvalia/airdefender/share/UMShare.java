/*
 * Prepares a social sharing service and shares the current screen with a download link to four
 * platforms: two WeChat targets and two microblogs. The constructor sets the platform list, the
 * platform order and the single-sign-on handlers, and it must run before either share method.
 * share() and showCustomUI() both capture a screenshot of the given activity and load the WeChat
 * card, the common text and image, and the moments content into the one umSocialService. share()
 * then opens the SDK's own panel, while showCustomUI() opens a bottom dialog whose four buttons
 * each post straight to one platform.
 */
package com.telvalia.airdefender.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvalia.airdefender.R;
import com.telvalia.airdefender.utils.ScreenShot;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMShare {
    private Context context;
    private UMSocialService umSocialService;

    /**
     * Shared by the WeChat chat handler and the moments handler.
     */
    private final static String appID = "YOUR_WX_APP_ID";

    /**
     * Maps the four display labels to their platform constants; it is filled once by
     * initPlatformMap.
     */
    private Map<String, SHARE_MEDIA> mPlatformsMap = new HashMap<String, SHARE_MEDIA>();

    public UMShare(Context context) {
        this.context = context;
        setupSocialService();
    }

    public UMSocialService getUmSocialService() {
        return umSocialService;
    }

    private void setupSocialService() {
        // The descriptor is this class's name, so every UMShare instance asks the factory with the
        // same key.
        umSocialService = UMServiceFactory.getUMSocialService(this.getClass().getName(), RequestType.SOCIAL);

        //设置要分享到的平台按钮
        SocializeConfig socializeConfig = umSocialService.getConfig();
        socializeConfig.setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        // The list sets which buttons the SDK panel offers and the order call sets their sequence;
        // both name the same four platforms.
        socializeConfig.setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);

        // One SSO handler for each microblog, each registered through setSsoHandler.
        socializeConfig.setSsoHandler(new SinaSsoHandler());
        socializeConfig.setSsoHandler(new TencentWBSsoHandler());

        //设置微信SSO
        UMWXHandler wxHandler = new UMWXHandler(context, appID);
        wxHandler.addToSocialSDK();

        //设置微信朋友圈SSO
        UMWXHandler wxCircleHandler = new UMWXHandler(context, appID);
        // Both handlers use the same app id: the first covers WeChat chats, and this one is
        // switched to moments before it is registered.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        initPlatformMap();
    }

    private void initPlatformMap() {
        mPlatformsMap.put("微信", SHARE_MEDIA.WEIXIN);
        mPlatformsMap.put("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        mPlatformsMap.put("新浪微博", SHARE_MEDIA.SINA);
        mPlatformsMap.put("腾讯微博", SHARE_MEDIA.TENCENT);
    }

    /**
     * Builds the WeChat chat card with its text and title from string resources, the given link as
     * target and the launcher icon as image, then hands it to the service.
     */
    private void setupWX(String appID, String url) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(context.getString(R.string.share_content_wx));
        weixinContent.setTitle(context.getString(R.string.app_name));
        weixinContent.setTargetUrl(url);
        weixinContent.setShareImage(new UMImage(context, R.drawable.ic_launcher));
        umSocialService.setShareMedia(weixinContent);
    }

    public void share(Activity activity){
        // The link ends with this app's package name, and the same link is appended to the common
        // text below.
        String content_url="http://campaign.app.qq.com/dom/npsb/jump.jsp?pkgName="+context.getPackageName();
        Bitmap bitmap= ScreenShot.takeScreenShot(activity);

        // 设置微信分享内容
        setupWX(appID, content_url);

        UMImage umImage;
        umImage=new UMImage(context,bitmap);

        String shareContent = context.getString(R.string.share_content_common)+content_url;
        // An empty wxContent with onlyImage true leaves the moments post as the screenshot alone.
        setContent(umImage,shareContent,"",true);
        // 开始分享
        umSocialService.openShare(activity, false);
    }

    public void showCustomUI(final Activity activity) {
        String content_url="http://campaign.app.qq.com/dom/npsb/jump.jsp?pkgName="+context.getPackageName();
        Bitmap bitmap= ScreenShot.takeScreenShot(activity);

        // 设置微信分享内容
        setupWX(appID, content_url);

        UMImage umImage;
        umImage=new UMImage(context,bitmap);

        String shareContent = context.getString(R.string.share_content_common)+content_url;
        setContent(umImage,shareContent,"",true);

        // The dialog reuses the content just set; each button posts directly to its platform
        // without the SDK panel.
        final Dialog dialog = new Dialog(activity, R.style.DialogNoTitle);
        dialog.setContentView(R.layout.dialog_share_custom);

        dialog.findViewById(R.id.btn_dialog_share_weixin).setOnClickListener(new ShareOnClickListener(activity, dialog, SHARE_MEDIA.WEIXIN));
        dialog.findViewById(R.id.btn_dialog_share_wxcircle).setOnClickListener(new ShareOnClickListener(activity, dialog, SHARE_MEDIA.WEIXIN_CIRCLE));
        dialog.findViewById(R.id.btn_dialog_share_weibo).setOnClickListener(new ShareOnClickListener(activity, dialog, SHARE_MEDIA.SINA));
        dialog.findViewById(R.id.btn_dialog_share_txwb).setOnClickListener(new ShareOnClickListener(activity, dialog, SHARE_MEDIA.TENCENT));

        // Anchored to the bottom and stretched to the full width of the activity's default
        // display; touching outside closes it.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        dialog.show();
    }

    /**
     * Sets the common text and image for every platform, then a moments item built from the same
     * image. Its text and title are filled from wxContent only when onlyImage is false, and both
     * callers pass true.
     */
    private void setContent(UMImage umImage,String commonContent,String wxContent,boolean onlyImage){
        umSocialService.setShareContent(commonContent);
        umSocialService.setShareMedia(umImage);

        CircleShareContent circleShareContent=new CircleShareContent(umImage);
        if (!onlyImage){
            circleShareContent.setShareContent(wxContent);
            circleShareContent.setTitle(wxContent);
        }
        umSocialService.setShareMedia(circleShareContent);
    }

    private class ShareOnClickListener implements View.OnClickListener {
        private Dialog dialog;
        /**
         * This is the activity passed in, used both for posting and for the result toasts, and it
         * shadows the outer context.
         */
        private Context context;
        private SHARE_MEDIA share_media;

        public ShareOnClickListener(Context context, Dialog dialog, final SHARE_MEDIA share_media) {
            this.context = context;
            this.dialog = dialog;
            this.share_media = share_media;
        }

        @Override
        public void onClick(View v) {
            // The dialog is closed before posting, so it is gone whatever the outcome.
            dialog.dismiss();

            umSocialService.postShare(context, share_media, new SocializeListeners.SnsPostListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                    // Only status 200 counts as success; any other code is shown in the failure
                    // toast.
                    if (stCode == 200) {
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "分享失败 : error code : " + stCode, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
