// Stand-in for the game's login server, on 127.0.0.1 and a free port: answers each POST with the form it received.
package server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

public class LoginServer {
	private final HttpServer server;
	/** the requests received so far */
	public final AtomicInteger requests=new AtomicInteger();
	public LoginServer() throws IOException {
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange->{
			byte[] form=exchange.getRequestBody().readAllBytes();
			requests.incrementAndGet();
			exchange.sendResponseHeaders(200,form.length==0?-1:form.length);
			exchange.getResponseBody().write(form);
			exchange.close();
		});
		server.start();
	}
	/** the login address on this server, for InterUtil.urlpath */
	public String url(){
		return "http://127.0.0.1:"+server.getAddress().getPort()+"/api.php?act=index.login";
	}
	public void stop(){
		server.stop(0);
	}
}
