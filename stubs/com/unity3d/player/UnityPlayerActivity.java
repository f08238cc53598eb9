package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's UnityPlayerActivity: a plain Activity, since no Unity engine runs here. */
public class UnityPlayerActivity extends Activity
{
}
