package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

/** Stand-in for 360's login screen: a screen with nothing on it; nobody signs in here. */
public class ContainerActivity extends Activity
{
}
