package com.garsario.platform.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.json.JSONObject;

/** 本机上的服务器:把收到的每个请求以JSON原样返回;"/unsized"返回时不带长度 */
class EchoServer {
	final HttpServer server;
	final String url;

	EchoServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				byte[] body = new JSONObject()
						.put("method", exchange.getRequestMethod())
						.put("uri", exchange.getRequestURI().toString())
						.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")))
						.put("body", new String(exchange.getRequestBody().readAllBytes(), "UTF-8"))
						.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().equals("/unsized") ? 0 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			} catch (Exception e) {
				throw new IOException(e);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	void stop() {
		server.stop(0);
	}
}
