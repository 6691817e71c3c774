/*
 * Copies an HTTP response body both into a pipe read by the client and into a temporary cache
 * file, reporting progress and outcome to a CachingProxyDelegate. wrapStream opens the file and
 * starts copyStream on the given executor. copyStream pumps the source in 8192-byte chunks to both
 * outputs and, at end of stream, moves the file to its final location. Client delivery and caching
 * stop independently, caching through a one-way enabled flag, and only the first error reaches the
 * store.
 */
package com.velvanor.android.cache;

import android.os.Build;

import com.velvanor.android.cachingproxy.CachingProxyDelegate;
import com.velvanor.android.cachingproxy.ProxyError;
import com.velvanor.android.cachingproxy.ProxyRequest;
import com.velvanor.android.cachingproxy.ProxyResponse;
import com.velvanor.android.cachingproxy.ProxySessionSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class CacheWritingRequest implements HttpTransaction {

	
	private String url;
	private String key;
	
	private Map<Object, Object> attributes;
	private CachingProxyDelegate store;
	private File cacheFile;
	/**
	 * ストリーム書き出し状態。
	 */
	private volatile boolean enabled = true;
	
	/**
	 * 書き出し済みバイト数
	 */
	private long bytesWritten;
	/**
	 * Both stay null unless set from session settings; null leaves the connection's default
	 * untouched.
	 */
	private Integer connectTimeout;
	private Boolean followRedirects;
    
	/**
	 * レスポンス
	 */
	private ProxyResponse entry;
	private OutputStream cacheStream;
	private ProxyError error;
	
	@SuppressWarnings("unused")
	private CacheWritingRequest() {
		
	}
	
	CacheWritingRequest(ProxySessionSettings request, CachingProxyDelegate store) {
		this(request.sessionId, request.uri, store);
		if (request.attributes != null) {
			this.attributes.putAll(request.attributes);
		}
		this.connectTimeout = request.resultCode;
		this.followRedirects = request.enabled;
		
	}

	CacheWritingRequest(String url, String key, CachingProxyDelegate store) {
		this.store = store;
		this.url = url;
		this.key = key;
		this.attributes = new HashMap<Object, Object>();
	}

	
	@Override
	public String getUrl() {
		return url;
	}
	@Override
	public Object getAttribute(Object o) {
		return attributes.get(o);
	}
	@Override
	public Object setAttribute(Object k, Object v) {
		return attributes.put(k, v);
	}
	@Override
	public ProxyError getError() {
		return error;
	}
	@Override
	public ProxyResponse getResponse() {
		return entry;
	}
	@Override
	public long getBytesRead() {
		final ProxyResponse r = getResponse();
		return r == null ? -1 : r.getContentLength2();
	}
	
	private CachingProxyDelegate getStore() {
		return store;
	}
	@Override
	public long getBytesWritten() {
		return bytesWritten;
	}

	@Override
	public String getRequestUri() {
		return key;
	}

	@Override
	public void setRequest(ProxyRequest conn) {
		getStore().onStart(this);
	}

	@Override
	public void setConnection(HttpURLConnection conn) {
		if (connectTimeout != null) {
			conn.setConnectTimeout(connectTimeout);
		}
		if (followRedirects != null) {
			conn.setInstanceFollowRedirects(followRedirects);
		}
	}

	@Override
	public void onError(ProxyError proxyError, Exception e) {
		recordError(proxyError, e);
	}

	@Override
	public void setResponse(ProxyResponse entry) {
		this.entry = entry;
		getStore().onReceiveHttpResponse(this);
	}
	
	@Override
	public InputStream wrapStream(Executor executor, final InputStream src) throws IOException {
		// Returns null when caching is already off or the store gives no temporary file, and in
		// that case no copy thread starts.
		PipedInputStream out = null;
		if (isEnabled()) {
			File tmpFile = getStore().getTemporaryCacheLocation(this);
			if (tmpFile == null) {
				setEnabled(false);
			} else {
				this.cacheFile = tmpFile;
				cacheStream = new FileOutputStream(this.cacheFile);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					out = new PipedInputStream(8192);
			    } else {
			    	out = new PipedInputStream();
			    }
				final PipedOutputStream pipe = new PipedOutputStream(out);
				// The copy runs on another thread because a piped stream can deadlock when one
				// thread both writes and reads.
				executor.execute(new Runnable() {
					@Override
					public void run() {
						copyStream(src, pipe);
					}});
			}
		}
		return out;
	}
	
    private void deleteCacheFile() {
		if (cacheFile != null) {
			cacheFile.delete();
			cacheFile = null;
		}
	}
	private boolean isEnabled() {
		return enabled;
	}
	private void setEnabled(boolean enabled) {
		assert (! enabled);
		
		this.enabled = enabled;
	}

	@Override
	public void finish() {
		boolean wasEnabled = isEnabled();
		
		// Repeat calls stop here, so closing and deleting happen once; after a successful commit
		// cacheFile is already null, so the committed file is kept.
		if (! wasEnabled) {
			return;
		}
		setEnabled(false);
		
		if (cacheStream != null) {
			try {
				cacheStream.close();
			} catch (IOException e) {
				/* ignore */
			} 
		}
		deleteCacheFile();
	}
	
	/**
	 * 別スレッドから呼ばれる。
	 */
	private void copyStream(InputStream src, OutputStream out) {
		boolean success = false;
		
		try {
			success = pump(src, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				/* ignore */
			}
			try {
				src.close();
			} catch (IOException e) {
				/* ignore */
			}
		}
		
		// pump returns true only at end of stream. commit then returns false if caching was
		// switched off mid-copy or the store gave no final location, and in that case neither
		// onComplete nor onFailure is called.
		if (success) {
			try {
				if (! commit()) {
					success = false;
				}
			} catch (IOException e) {
				fail(ProxyError.CACHE_ERROR);
				success = false;
			}
			if (success) {
				error = ProxyError.NO_ERROR;
				getStore().onComplete(this);
			}
		}
	}

	private boolean pump(InputStream src, OutputStream out) {
		
		// return value
		boolean ret = false;
		boolean clientClosed = false;
		
		byte[] buf = new byte[8192];
		
		// Loops while either output is still wanted, stopping at end of stream, on read failure,
		// or once caching is off and the client has gone.
		do {
			int cnt = 0;
			
			try {
				// On read failure, finish closes and deletes the temporary file, and then
				// CACHE_ERROR is reported.
				cnt = src.read(buf);
			} catch (IOException e) {
				// file read error
				finish();
				fail(ProxyError.CACHE_ERROR);
				return ret;
			}
			if (cnt == -1) {
				// 最期までよんだ
				ret = true;
				break;
			}
			if (cnt == 0) {
				continue;
			}
			
			// After the pipe fails, data still goes to the cache if the store asks to keep
			// caching; otherwise finish ends caching and the loop exits.
			if (! clientClosed) {
				try {
					out.write(buf, 0, cnt);
				} catch (IOException e) {
					clientClosed = true;
					if (getStore().shouldKeepCachingOnClientSideClose(this)) {
						// 続きを書き込んでいく
					} else {
						finish();
					}
				}
			}
			
			// キャッシュ書き出し
			if (isEnabled()) {
				try {
					// A cache write failure stops only caching; the client keeps receiving data.
					writeCache(buf, 0, cnt);
				} catch (IOException e) {
					// file write error
					finish();
				}
			}
		} while (isEnabled() || ! clientClosed);
		
		return ret;
	}

	private void writeCache(byte[] bb, int i, int cnt)
			throws IOException {
		if (isEnabled()) {
			cacheStream.write(bb, i, cnt);
			bytesWritten += cnt;
			getStore().onProgress(this, cnt);
		}
	}
	
	private boolean commit() throws IOException {
		
		if (! isEnabled()) {
			return false;
		}
		
		// Closing before the rename leaves a complete file on disk, and nulling the stream keeps
		// finish from closing it again.
		cacheStream.flush();
		cacheStream.close();
		cacheStream = null;
		
		File cacheFileName = getStore().getFinalCacheLocation(this);
		return commitFile(cacheFileName);
	}
	private boolean commitFile(File cacheFileName) throws IOException {
		if (cacheFileName == null) {
			deleteCacheFile();
			return false;
		} else {
			// No rename happens when the final location equals the temporary file; a failed rename
			// throws, which copyStream reports as CACHE_ERROR.
			if (! cacheFileName.equals(cacheFile)) {
				if (! cacheFile.renameTo(cacheFileName)) {
					throw new IOException("unable to rename " + cacheFile + " to " + cacheFileName);
				}
			}
			cacheFile = null;
			return true;
		}
	}



	private void fail(ProxyError error) {
		recordError(error, null);
	}

	private void recordError(ProxyError proxyError, Exception e) {
		// External onError and internal failures both pass here, so onFailure fires at most once,
		// and an error set to NO_ERROR on success blocks later reports.
		if (error == null) {
			// 初めてのエラーのみ記録する
			error = proxyError;
			deleteCacheFile();
			getStore().onFailure(this);
		}
	}
}
