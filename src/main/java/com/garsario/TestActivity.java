/*
 * Activity whose only work on creation is passing itself to PostBehavior.postData, without setting
 * any content view.
 */
package com.garsario;

import android.app.Activity;
import android.os.Bundle;

import com.garsario.platform.biz.PostBehavior;

public class TestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PostBehavior.postData(this);
	}
}
