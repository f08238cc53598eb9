package com.tencent.weibo.sdk.android.model;

/** Stand-in for Tencent Weibo's answer to a request: success, an expired token, or an error. */
public class ModelResult
{
	private final boolean success;
	private final boolean expires;
	private final String errorMessage;

	public ModelResult(boolean success, boolean expires, String errorMessage)
	{
		this.success = success;
		this.expires = expires;
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public boolean isExpires()
	{
		return expires;
	}

	public String getError_message()
	{
		return errorMessage;
	}
}
