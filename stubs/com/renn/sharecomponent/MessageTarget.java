package com.renn.sharecomponent;

/** Stand-in for RenRen's share targets. */
public enum MessageTarget
{
	TO_RENREN
}
