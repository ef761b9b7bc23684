// Stand-in for the payment SDK's Payment: records the order and role it is handed and answers unpaid.
package com.quicksdk;

import android.content.Context;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance=new Payment();
	public static Payment getInstance(){
		return instance;
	}
	/**
	 * Only prints; the SDK's pay starts a payment.
	 */
	public void pay(Context context,OrderInfo orderinfo,GameRoleInfo roleinfo){
		System.out.println("Payment.pay "+orderinfo+" "+roleinfo+": unpaid");
	}
}
