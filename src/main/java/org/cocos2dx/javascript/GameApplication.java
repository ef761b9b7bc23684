/*
 * Keeps the running Application in a static field that onCreate sets, also handing it to
 * InterUtil.context, and carries the payinfo and orderid that the game gives SdkActivity.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class GameApplication extends Application {
	private static GameApplication instance;
	/**
	 * 支付信息与订单id, 由游戏在启动 SdkActivity 支付前设置
	 */
	private String payinfo;
	private String orderid;
	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		InterUtil.context=this;
	}
	/**
	 * Returns null until onCreate has run.
	 */
	public static GameApplication getInstance(){
		return instance;
	}
	public String getPayinfo(){
		return payinfo;
	}
	public void setPayinfo(String payinfo){
		this.payinfo=payinfo;
	}
	public String getOrderid(){
		return orderid;
	}
	public void setOrderid(String orderid){
		this.orderid=orderid;
	}
}
