/*
 * Activity that takes all its behaviour from the Umeng WeChat callback activity, adding nothing of
 * its own.
 */
package com.telvalia.airdefender.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
