package com.tencent.tauth;

/** Stand-in for QQ's listener: one of the three outcomes of a QQ request. */
public interface IUiListener
{
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
