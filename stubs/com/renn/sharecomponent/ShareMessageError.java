package com.renn.sharecomponent;

/** Stand-in for RenRen's share error: the code RenRen answered with. */
public class ShareMessageError
{
	private final int code;

	public ShareMessageError(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
