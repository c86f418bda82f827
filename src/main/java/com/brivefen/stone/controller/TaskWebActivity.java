package com.brivefen.stone.controller;

import android.app.Activity;

/**
 *   任务页面
 */

public class TaskWebActivity extends WebActivity  {

	@Override
	public void onProgressChanged(int progress)  {
		super.onProgressChanged(progress);
		if (progress==100) {
			   setResult(Activity.RESULT_OK, getIntent());
		}
	    
	}	

    
}
