// Stand-in for the SDK's order entity: keeps the cp order id, goods id, goods name and extras, the other setters are accepted and dropped.
package com.quicksdk.entity;

public class OrderInfo {
	private String cporderid;
	private String goodsid;
	private String goodsname;
	private String extras;
	public void setCpOrderID(String cporderid){ this.cporderid=cporderid; }
	public void setGoodsID(String goodsid){ this.goodsid=goodsid; }
	public void setGoodsName(String goodsname){ this.goodsname=goodsname; }
	public void setExtrasParams(String extras){ this.extras=extras; }
	/**
	 * These setters drop their values, unlike the SDK entity, which stores them.
	 */
	public void setGoodsDesc(String goodsdesc){}
	public void setQuantifier(String quantifier){}
	public void setCount(int count){}
	public void setPrice(double price){}
	public void setAmount(double amount){}
	public void setCallbackUrl(String callbackurl){}
	@Override
	public String toString(){
		return "order[cporderid="+cporderid+" goodsid="+goodsid+" goodsname="+goodsname+" extras="+extras+"]";
	}
}
