/*
 * Keeps one shared, ordered list of stream handlers and reports which handler accepts a URI or has
 * a given name, returning the first match in registration order. Handlers are narrowed to the
 * synchronous legacy interface when they implement it. An optional executor is passed along when
 * running AsyncTasks.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.ValueCallback;

import com.velvanor.android.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

public class HandlerRegistry {
	private static HandlerRegistry instance = new HandlerRegistry();

	private ArrayList<StreamHandler> handlers =
			new ArrayList<StreamHandler>();
	
	private Executor executor;
	
	public static HandlerRegistry getInstance() {
		return instance;
	}

	/**
	 * Duplicates are not checked, so the same handler can be added twice.
	 */
	public void registerHandler(StreamHandler handler) {
		new ValueCallback<Object>() {
			
			@Override
			public void onReceiveValue(Object value) {
			}
		};
		
		
		handlers.add(handler);
	}
	
	public boolean supportsUri(Uri uri) {
		return findHandler(uri) != null;
	}

	/**
	 * Registration order decides, so an earlier handler that accepts a URI hides any later ones.
	 */
	public StreamHandler findHandler(Uri uri) {
		for(StreamHandler handler: handlers) {
			if (handler.canHandle(uri)) {
				return handler;
			}
		}
		return null;
	}
	
	/**
	 * Yields null both when no handler exists and when the handler lacks synchronous extraction.
	 */
	private LegacyStreamHandler asExtractor(StreamHandler handler) {
		return handler instanceof LegacyStreamHandler ?
				(LegacyStreamHandler)handler: null;
	}

	public LegacyStreamHandler findExtractor(Uri uri) {
		StreamHandler handler = findHandler(uri);
		return asExtractor(handler);
	}
	
	public StreamHandler findHandlerByName(String name) {
		for(StreamHandler handler: handlers) {
			if (handler.getName().equals(name)) {
				return handler;
			}
		}
		return null;
	}
	
	public LegacyStreamHandler findExtractorByName(String name) {
		return asExtractor(findHandlerByName(name));
	}
	
	public Collection<StreamHandler> getHandlers() {
		// Returns a shallow copy, so callers cannot change the registry's list.
		return (Collection<StreamHandler>)handlers.clone();
	}
	
	public Executor getExecutor() {
		return executor;
	}

	public void setExecutor(Executor executor) {
		this.executor = executor;
	}
	
	
	/**
	 * Runs the task on this registry's executor.
	 */
	public <A> AsyncTask<A, ?, ?> execute(AsyncTask<A, ?, ?> task, A ...params) {
		return AsyncTaskExecutor.executeTask(getExecutor(), task, params);
	}

}
