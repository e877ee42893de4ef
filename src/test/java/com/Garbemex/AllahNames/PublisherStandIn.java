package com.Garbemex.AllahNames;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import publisher.PublisherServer;

/**
 * Runs the publisher's server stand-in on the port that the tests' http proxy setting names, and
 * runs the app's AsyncTasks as they are started, so each test can idle the main looper after them.
 */
public class PublisherStandIn extends ExternalResource {

	private HttpServer server;

	@Override
	protected void before() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		serve(new File("stubs/server/data"));
	}

	public void serve(File data) throws Exception {
		stop();
		server = PublisherServer.start(Integer.getInteger("http.proxyPort"), data);
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	@Override
	protected void after() {
		stop();
	}
}
