/*
 * Checks that launching the main activity lets onCreate run to its end.
 */
package com.dormeno.qzkp;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends HostTest
{
	@Test
	public void onCreateSetsUpEverySdk()
	{
		// Set last in onCreate: an exception in any step before it would leave it null.
		assertNotNull(activity.m_shareTencentWeibo);
		assertNotNull(ShareActivity.m_shareYiXin);
	}
}
