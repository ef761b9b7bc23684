/*
 * Robolectric tests of InterUtil's network calls against a LoginServer that echoes each posted
 * body, with a new server on a free port for every test. offline fakes lost connectivity through
 * the ConnectivityManager shadow. The cancel tests post to a bare socket that accepts the
 * connection and never answers, so only poststop or stop can end the call. The tests share
 * InterUtil's static state, urlpath and the request lock, which is why they pause between posts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class InterUtilTest {
	private final List<BasicNameValuePair> form=Arrays.asList(new BasicNameValuePair("name","张 三"),new BasicNameValuePair("pwd","1"));
	/**
	 * What post must send for form: UTF-8 percent-encoding with the space as '+' and each Chinese
	 * character as three %XX bytes; the server returns it unchanged.
	 */
	private final String echoed="name=%E5%BC%A0+%E4%B8%89&pwd=1";
	private GameApplication appl;
	private LoginServer server;

	@Before
	public void start() throws Exception {
		appl=GameApplication.getInstance();
		server=new LoginServer();
		// urlpath is static, so every InterUtil call in the test reaches this test's server.
		InterUtil.urlpath=server.url();
		//等待上一个测试的请求锁释放
		Thread.sleep(600);
	}

	@After
	public void stop(){
		server.stop();
	}

	/**
	 * 断网, mobile为false时如仅有Wi-Fi的设备, 没有移动网络
	 */
	private void offline(boolean mobile){
		ConnectivityManager con=(ConnectivityManager) appl.getSystemService(Context.CONNECTIVITY_SERVICE);
		for(int type:new int[]{ConnectivityManager.TYPE_WIFI,ConnectivityManager.TYPE_MOBILE}){
			// Each type gets a NetworkInfo in the DISCONNECTED state, so it exists but is not
			// connected.
			shadowOf(con).setNetworkInfo(type,ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,type,0,true,NetworkInfo.State.DISCONNECTED));
		}
		if(!mobile){
			// With the mobile entry removed, InterUtil gets null for that type instead of a
			// disconnected one.
			shadowOf(con).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,null);
		}
	}

	@Test
	public void networkSwitchTellsWhenNeitherWifiNorMobileIsConnected(){
		// Robolectric's default network counts as connected, giving the empty string; the message
		// is the same whether mobile is disconnected or absent.
		assertEquals("",InterUtil.networkSwitch(appl));
		offline(true);
		assertEquals("您的网络是否已连接网络",InterUtil.networkSwitch(appl));
		offline(false);
		assertEquals("您的网络是否已连接网络",InterUtil.networkSwitch(appl));
	}

	@Test
	public void postSendsOneFormAtATime() throws Exception {
		assertEquals(echoed,InterUtil.post(appl,InterUtil.urlpath,form));
		// A post made while the first one's lock is held returns "" and never reaches the server,
		// as the count of 1 shows; 600 ms later a post goes through again.
		assertEquals("",InterUtil.post(appl,InterUtil.urlpath,form));
		assertEquals(1,server.requests.get());
		Thread.sleep(600);
		assertEquals(echoed,InterUtil.post(appl,InterUtil.urlpath,form));
	}

	@Test
	public void postTellsWhenTheNetworkIsDown(){
		server.stop();
		offline(false);
		// With both the server and the network down, the network message wins over a connection
		// failure.
		assertEquals("网络未连接",InterUtil.post(appl,InterUtil.urlpath,form));
	}

	@Test
	public void requestpostAnswersOrTellsWhyNot(){
		assertEquals(echoed,InterUtil.requestpost(InterUtil.urlpath,form));
		server.stop();
		// A refused connection while the network is up comes back as the timeout message; once
		// offline, the network message is given instead.
		assertEquals("网络超时",InterUtil.requestpost(InterUtil.urlpath,form));
		offline(false);
		assertEquals("您的网络是否已连接",InterUtil.requestpost(InterUtil.urlpath,form));
	}

	@Test
	public void plainPostAnswers() throws Exception {
		// The URL-only post sends no body, so the echo is empty, yet the server still counts the
		// request.
		assertEquals("",InterUtil.post(InterUtil.urlpath));
		assertEquals(1,server.requests.get());
	}

	/**
	 * 向一个接受连接却不应答的服务器请求, 连接建立后从另一个线程取消
	 */
	private Object cancelled(Runnable cancel) throws Exception {
		// Backlog 1 on loopback: the connection is accepted but nothing is read or written, so
		// only the cancel can end the call.
		try(ServerSocket held=new ServerSocket(0,1,InetAddress.getLoopbackAddress())){
			new Thread(()->{
				try{
					// accept returns only once post has connected, so cancel runs with the request
					// in flight.
					held.accept();
					cancel.run();
				}catch(Exception e){
					e.printStackTrace();
				}
			}).start();
			long begin=System.currentTimeMillis();
			Object message=InterUtil.post(appl,"http://127.0.0.1:"+held.getLocalPort()+"/",form);
			// The 10-second bound shows that the cancel, not a long wait, ended the call.
			assertTrue(System.currentTimeMillis()-begin<10000);
			return message;
		}
	}

	@Test
	public void cancelEndsTheRequestInFlight() throws Exception {
		// poststop reports a cancel by the user, while stop ends the call with the timeout
		// message; the 600 ms gap lets the first call's lock lapse.
		assertEquals("您取消了网络请求",cancelled(InterUtil::poststop));
		Thread.sleep(600);
		assertEquals("网络超时",cancelled(InterUtil::stop));
	}
}
