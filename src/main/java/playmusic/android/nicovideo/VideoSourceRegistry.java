/*
 * Keeps a process-wide list of registered VideoSource objects and answers lookups by uid, URI or
 * name. Each lookup asks the sources in registration order and takes the first one that accepts.
 * The registry also holds an optional Executor through which execute runs AsyncTasks. The list is
 * a plain ArrayList with no synchronization.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.os.AsyncTask;

import com.velvanor.android.AsyncTaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

/**
 * Acts as a front for different video sources.
 */
public class VideoSourceRegistry {
  private static VideoSourceRegistry INSTANCE = new VideoSourceRegistry();

  private Executor executor;

  protected ArrayList<VideoSource> sources = new ArrayList<VideoSource>();

  public static VideoSourceRegistry getInstance() {
    return INSTANCE;
  }

  /**
   * Registration order sets lookup priority. YouTubeSource accepts any uid without a colon, so
   * only sources registered before it get such uids. Duplicates are not rejected.
   */
  public void register(VideoSource source) {
    sources.add(source);
  }

  public boolean canHandle(Uri url) {
    return findSource(url) != null;
  }

  public VideoSource findSource(Uri url) {
    for (VideoSource source : sources) {
      // This calls the Uri overload of canHandle inherited from StreamHandler, not the String one
      // declared in VideoSource.
      if (source.canHandle(url)) {
        return source;
      }
    }

    return null;
  }

  public boolean canHandle(String uid) {
    return findSource(uid) != null;
  }

  public VideoSource findSource(String uid) {
    for (VideoSource source : sources) {
      if (source.canHandle(uid)) {
        return source;
      }
    }

    return null;
  }

  public VideoSource findSourceByName(String name) {
    for (VideoSource source : sources) {
      if (source.getName().equals(name)) {
        return source;
      }
    }

    return null;
  }

  /**
   * Uses the same first-match rule as findSource(String) and returns null when no source accepts
   * the uid.
   */
  public Uri getUri(String uid) {
    for (VideoSource source : sources) {
      if (source.canHandle(uid)) {
        return source.toUri(uid);
      }
    }

    return null;
  }

  /**
   * AsyncTask Executor getter.
   * 
   * @return Executor
   */
  public Executor getExecutor() {
    return executor;
  }

  /**
   * AsyncTask Executor setter.
   */
  public void setExecutor(Executor executor) {
    this.executor = executor;
  }

  public <A> AsyncTask<A, ?, ?> execute(AsyncTask<A, ?, ?> task, A... args) {
    // Passes the executor last given to setExecutor, which is null if none was set, on to
    // AsyncTaskExecutor.
    return AsyncTaskExecutor.executeTask(getExecutor(), task, args);
  }

  public Collection<VideoSource> getSources() {
    // Returns a shallow copy, so later register calls do not affect a caller's iteration, while
    // the source objects themselves stay shared.
    return (Collection) sources.clone();
  }
}
