package com.qihoo.gamecenter.sdk.common;

/** Stand-in for 360's callback: receives the 360 side's JSON answer. */
public interface IDispatcherCallback
{
	void onFinished(String data);
}
