/*
 * Sends form-encoded HTTP POST requests through one shared Apache HttpClient and returns the
 * response body as a string, turning failures into short codes or connectivity messages. Every
 * request method reuses the static client, post and response fields, so poststop and stop act on
 * whichever request was created last. The locking post variant starts a short timer thread through
 * date() and returns an empty string while that timer runs. I/O failures read the device's Wi-Fi
 * and mobile state to tell a lost connection from a timeout or a user cancel.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class InterUtil {
	/**
	 * Shared by every request method; the timeout parameters each call sets on it stay in place
	 * for later calls.
	 */
	static HttpClient client =new DefaultHttpClient();
	/**
	 * Holds the most recent request; the two form-posting methods clear its URI once a response
	 * arrives, which poststop reads as no request in flight.
	 */
	static HttpPost post;
	static HttpResponse response;
	/**
	 * post请求锁
	 */
	static int counter=0;
	public static int userid=0;
	public static final String URL_PATH="https://api-login.example/api.php?act=index.login";
	public static final String URL_TEST="https://test-login.example/api.php?act=index.login";
	public static String urlpath="https://203.0.113.10/NewGameManageBak1/login/api.php?act=index.login";
	/**
	 * Must be set before requestpost meets an IOException, because that path reads connectivity
	 * through this field rather than a parameter.
	 */
	public static Context context;
	public static HttpPost httppost;
	/**
	 * 用户手动停止访问操作<br/>
	 * false为没有停止<br/>
	 * true为已经停止
	 */
	private static boolean userstop=false;
	
  /**
   * Returns an empty string when Wi-Fi or mobile data is connected or connecting, otherwise a
   * message asking whether the network is connected; a missing mobile NetworkInfo counts as not
   * connected.
   */
  public static String networkSwitch(Context context){
	  String message="";
	  ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  
		boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		
		NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean internet = mobile!=null&&mobile.isConnectedOrConnecting();
		if(wifi|internet){
		}else{
			message="您的网络是否已连接网络";
		}
	  return message;
	  
  }
  
	/**
	 * Synchronized, so calls run one at a time. When counter is 0 it starts the date() timer,
	 * posts the pairs UTF-8 encoded with 20-second connect and read timeouts, and returns the
	 * body. A call made while counter is still 1 returns "" without touching the network.
	 */
	public synchronized static Object post(Context context,String url,List<BasicNameValuePair> nameValuePair){
		
		String message="";
		//请求锁未释放时不访问网络, 直接返回空串
			if(counter==0){
			// Sets the lock before the request; the timer releases it about 500 ms later, however
			// long the request itself takes.
			date();
			
			try {
				System.out.println("post请求网络");
				//设置网络连接超时时间
				client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
				//设置请求接收超时时间
				client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 20000);
				//设置连接url
				post=new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(nameValuePair,"utf-8"));
				
				//访问网络
				response=client.execute(post);
				
				//清除URI, 标记请求已结束
				post.setURI(null);
		
				 message=EntityUtils.toString(response.getEntity(),"utf-8");
				 
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				System.out.println("返回0");
				// Failures map to fixed codes: "0" for encoding, "1" for protocol, "2" for body
				// parsing; only I/O failures get a readable message.
				return message="0";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				System.out.println("返回1");
				return message="1";
			} catch (ParseException e) {
				System.out.println("返回2");
				e.printStackTrace();
				return message="2";
			} catch (IOException e) {
				e.printStackTrace();
				//判断网络连接情况
				ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
				
				NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				boolean internet = mobile!=null&&mobile.isConnectedOrConnecting();
				// With the network up, the I/O failure was a timeout or an abort. userstop, set by
				// poststop, selects the cancel message and is reset so the next failure reads as a
				// timeout again.
				if(wifi|internet){
					if(userstop==true){
						message="您取消了网络请求";
						userstop=false;
					}
					else{
					message="网络超时";
					}
				}else{
					message="网络未连接";
				}
				return message;
			}
			}
			return message;
		
		
	}
	//********请求锁记时处理
	public static void date(){
		//记时处理 只允许一次请求一个网络
		new Thread(){
			@Override
			public void run() {
				super.run();
				// Starting from 0 the loop runs once: counter becomes 1, the thread sleeps 500 ms,
				// the check then fails and counter returns to 0.
				while(counter!=1){
					try {
						counter++;
						sleep(500);
						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					System.out.println(counter);
			}
				counter=0;
			}
		}.start();
	}
	
	/**
	 * Aborts only while a form request is in flight, meaning its URI is not yet cleared. It flags
	 * the abort so the resulting IOException reports a user cancel; post must already hold a
	 * request.
	 */
	public static void poststop(){
		//如果正在网络 中则停止请求
		if(post.getURI()!=null){
		userstop=true;
		post.abort();
		}
	
	}
	

	/**
	 * Aborts the latest request without setting userstop, so a form request stopped this way
	 * reports a timeout.
	 */
	public static void stop(){
		//如果正在网络 中则停止请求
		post.abort();
	
	}
	
	/**
	 * Plain POST with no body; unlike the other variants it lets exceptions reach the caller and
	 * leaves the request URI set.
	 */
	public static Object post(String url) throws ClientProtocolException, IOException{
		
		
		post=new HttpPost(url);
			client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
			//设置请求接收超时时间
			client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 20000);
			response=client.execute(post);
			
			 return EntityUtils.toString(response.getEntity(),"utf-8");

	}
	/**
	 * Same flow as the form post but without the counter lock. Its disconnected message differs
	 * slightly.
	 */
	public synchronized static Object requestpost(String url,List<BasicNameValuePair> nameValuePair){
		
		String message="";

			
			try {
				System.out.println("request请求网络");
				client.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
				//设置请求接收超时时间
				client.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 20000);
				//设置连接url
				post=new HttpPost(url);
				//设置参数
				post.setEntity(new UrlEncodedFormEntity(nameValuePair,"utf-8"));
				//访问网络
				response=client.execute(post);
				
				//清除URI, 标记请求已结束
				post.setURI(null);
				return message=EntityUtils.toString(response.getEntity(),"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return message="0";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return message="1";
			} catch (ParseException e) {
				e.printStackTrace();
				return message="2";
			} catch (IOException e) {
				e.printStackTrace();
				//判断网络连接情况
				ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
				
				NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				boolean internet = mobile!=null&&mobile.isConnectedOrConnecting();
				if(wifi|internet){
					if(userstop==true){
						message="您取消了网络请求";
						userstop=false;
					}
					else{
					message="网络超时";
					}
				}else{
					message="您的网络是否已连接";
				}
				return message;
			}
		
	}
	
}
