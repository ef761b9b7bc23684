/*
 * Runs a single QuickSDK action chosen by the "sdkaction" intent extra, either login or payment,
 * and closes itself right after starting it. Payment data comes from the GameApplication instance:
 * a pipe-delimited payinfo string and an order id, which pay turns into the SDK's role and order
 * objects.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.wanmi.smzb.guopan.R;

public class SdkActivity extends Activity {
	GameApplication appl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdk);
		appl=(GameApplication) getApplication();
	// The extra is expected to be present; values other than login or pay start nothing.
	String action=	getIntent().getStringExtra("sdkaction");
	if(action.equals("login")){
		User.getInstance().login(GameApplication.getInstance());
	}else if(action.equals("pay")){
		pay();
	}
		// The activity finishes as soon as the SDK call returns.
		finish();
		
	}
	/**
	 * 进行支付, payinfo 格式: 商品名称|商品单价|商品数量|回调信息(以逗号分隔, 第二项为角色id, 第三项为商品id)|角色名称
	 */
	
	public void pay(){
		String payinfo=appl.getPayinfo();
		String orderid=appl.getOrderid();
		String itemname="";
		int price=0;
		String cpinfo="";
		String gameuid="";
		String gameuname="";
		String goodid="";
		/**
		 * 判断是否包含分割符
		 */
		if(payinfo.contains("|")){
			// Example: "Gem|600|1|a,42,7|Hero" gives itemname Gem, price 600, cpinfo "a,42,7",
			// gameuid "42", goodid "7" and gameuname Hero. Fewer than five fields or three comma
			// parts throws.
			String payinfoparts[]=payinfo.split("\\|");
			itemname=payinfoparts[0];
			price=Integer.valueOf(payinfoparts[1]);
			 // The quantity is only parsed, so a non-numeric value throws NumberFormatException,
			 // but the order always uses count 1.
			 Integer.valueOf(payinfoparts[2]);
			 cpinfo=payinfoparts[3];
			goodid=cpinfo.split("\\,")[2];
			gameuid=cpinfo.split("\\,")[1];
			gameuname=payinfoparts[4];
			
		}
		
		System.out.println("uid="+gameuid+"||"+"uname="+gameuname);
		
		
		GameRoleInfo roleinfo = new GameRoleInfo();
		roleinfo.setServerID("1");// 游戏服务器ID
		roleinfo.setServerName("1");// 游戏服务器name
		roleinfo.setGameRoleName(gameuname);// 游戏角色名称
		roleinfo.setGameRoleID(gameuid);// 游戏角色ID
		roleinfo.setGameUserLevel("1");// 玩家等级
		roleinfo.setVipLevel("1");// VIP等级
		roleinfo.setGameBalance("100\ufffd\ufffd");// 游戏币余额
		roleinfo.setPartyName("\ufffd\ufffd");// 帮派name

		OrderInfo orderinfo = new OrderInfo();

		orderinfo.setCpOrderID(orderid); // 订单id
		orderinfo.setGoodsName(itemname); // 商品名称
		orderinfo.setQuantifier("\ufffd\ufffd"); // 商品数量单位
		orderinfo.setGoodsDesc(itemname); // 商品描述
		orderinfo.setCount(1);// 商品数量
		// Order price, count and amount are fixed; the parsed unit price reaches the SDK only as
		// the extras string.
		orderinfo.setPrice(0.1);//数字货币单价
		orderinfo.setAmount(1); // 应用价格
		orderinfo.setGoodsID(goodid); // 商品ID
		orderinfo.setCallbackUrl("http://test-login.example/api.php?act=payment.finCharge&code=quicksdk"); // 支付回调地址
		orderinfo.setExtrasParams(""+price);//拓展字段, 传入商品单价
		Payment.getInstance().pay(GameApplication.getInstance(), orderinfo, roleinfo);
		
	}

}
