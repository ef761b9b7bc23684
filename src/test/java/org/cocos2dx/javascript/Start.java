/*
 * start() reads sdkaction, payinfo and orderid from system properties, so a single run can be
 * driven from the command line, with payinfo and orderid empty when unset; SdkActivityTest calls
 * the static start directly.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动: 在 Robolectric 中代替引擎与游戏脚本, 把 payinfo 与 orderid 交给 GameApplication, 再以 sdkaction 启动 SdkActivity<br/>
 * mvn test -Dtest=Start -Dsdkaction=pay -Dpayinfo='Gold|6|1|cb,1001,77|Hero' -Dorderid=A1
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start(){
		start(System.getProperty("sdkaction"),System.getProperty("payinfo",""),System.getProperty("orderid",""));
	}

	static SdkActivity start(String action,String payinfo,String orderid){
		GameApplication appl=GameApplication.getInstance();
		appl.setPayinfo(payinfo);
		appl.setOrderid(orderid);
		// setup() drives create, start and resume, so SdkActivity has already acted when it is
		// returned.
		return Robolectric.buildActivity(SdkActivity.class,new Intent(appl,SdkActivity.class).putExtra("sdkaction",action)).setup().get();
	}
}
