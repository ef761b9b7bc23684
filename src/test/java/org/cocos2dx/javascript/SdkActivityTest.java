/*
 * Starts SdkActivity through Start with a given payinfo and orderid, then checks that it finishes
 * itself and what the stub SDK printed to System.out, which shows the order and role SdkActivity
 * built.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {
	private final PrintStream stdout=System.out;
	private final ByteArrayOutputStream log=new ByteArrayOutputStream();

	@Before
	public void record(){
		// Autoflush makes each println reach log before the assertions read it.
		System.setOut(new PrintStream(log,true));
	}

	@After
	public void restore(){
		System.setOut(stdout);
	}

	@Test
	public void payHandsTheOrderAndRoleFromPayinfoToTheSdk(){
		// From Gold|6|1|cb,1001,77|Hero, the order takes goodsname Gold, extras 6 and goodsid 77,
		// and the role takes id 1001 and name Hero; orderid A1 becomes cporderid.
		assertTrue(Start.start("pay","Gold|6|1|cb,1001,77|Hero","A1").isFinishing());
		assertTrue(log.toString(),log.toString().contains("Payment.pay order[cporderid=A1 goodsid=77 goodsname=Gold extras=6] role[id=1001 name=Hero]: unpaid"));
	}

	@Test
	public void payinfoWithoutSeparatorSendsEmptyFields(){
		assertTrue(Start.start("pay","Gold","A2").isFinishing());
		// Without '|', every field but extras is empty, and extras falls back to 0.
		assertTrue(log.toString(),log.toString().contains("Payment.pay order[cporderid=A2 goodsid= goodsname= extras=0] role[id= name=]: unpaid"));
	}

	@Test
	public void loginAsksTheSdkToLogIn(){
		assertTrue(Start.start("login",null,null).isFinishing());
		assertTrue(log.toString(),log.toString().contains("User.login asked"));
	}
}
