package com.tencent.weibo.sdk.android.model;

/** Stand-in for Tencent Weibo's account: the access token that requests carry. */
public class AccountModel
{
	public final String accessToken;

	public AccountModel(String accessToken)
	{
		this.accessToken = accessToken;
	}
}
