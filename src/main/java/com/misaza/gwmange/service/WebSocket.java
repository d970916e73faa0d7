/*
 * Every connection instance adds its session to one static set when it opens and removes it when
 * it closes. sendMessage walks that set and drops any session whose send fails, so the set only
 * keeps sessions that can still be written to. The nested configuration registers the endpoint
 * only when a container is present.
 */
package com.misaza.gwmange.service;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.OnClose;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

/**
 * 页面通过 ws://主机:端口/webSocket 连接，接收 RTU 数据文件导入等进度消息。
 * 容器为每个连接新建实例，会话保存在静态集合中；bean "webSocket" 的 sendMessage 发给所有已连接页面。
 */
@Component("webSocket")
@ServerEndpoint("/webSocket")
public class WebSocket {

	private static final Logger LOG = LoggerFactory.getLogger(WebSocket.class);

	/**
	 * Iterating a CopyOnWriteArraySet walks a snapshot, so removing a session inside the send loop
	 * is allowed, and a session added during a broadcast misses only that broadcast.
	 */
	private static final Set<Session> sessions = new CopyOnWriteArraySet<Session>();

	/**
	 * 注册 @ServerEndpoint 端点；没有 WebSocket 容器时（如 MockMvc 测试）跳过注册。
	 * 放在嵌套配置类中：若作为本类的静态 @Bean，导出器会被当作带 @ServerEndpoint 的 bean。
	 */
	@Configuration
	public static class EndpointConfig {

		@Bean
		public ServerEndpointExporter serverEndpointExporter() {
			return new ServerEndpointExporter() {
				@Override
				public void afterPropertiesSet() {
					// The base afterPropertiesSet asserts that a ServerContainer exists, so
					// without this check startup fails when there is no WebSocket container.
					if (getServerContainer() != null) {
						super.afterPropertiesSet();
					}
				}

				@Override
				public void afterSingletonsInstantiated() {
					// Endpoint registration happens in the base method, so skipping it leaves no
					// endpoint registered when there is no container.
					if (getServerContainer() != null) {
						super.afterSingletonsInstantiated();
					}
				}
			};
		}
	}

	@OnOpen
	public void onOpen(Session session) {
		sessions.add(session);
	}

	@OnClose
	public void onClose(Session session) {
		sessions.remove(session);
	}

	/**
	 * 发送给所有已连接的页面
	 */
	public void sendMessage(String message) {
		for (Session session : sessions) {
			try {
				// A basic remote does not allow concurrent sends on one session, so two threads
				// broadcasting at once take turns on each session.
				synchronized (session) {
					session.getBasicRemote().sendText(message);
				}
			} catch (IOException | IllegalStateException e) {
				// The failing session is removed, and the loop goes on, so the other pages still
				// receive the message.
				LOG.info("WebSocket 发送失败：" + e.getMessage());
				sessions.remove(session);
			}
		}
	}
}
