/*
 * Lazily built singleton holding three executors: a single-thread disk executor, a three-thread
 * network pool, and one that posts work to the Android main thread.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors
{
  private Executor diskExecutor;
  private Executor mainExecutor;
  private Executor networkExecutor;
  
  private AppExecutors()
  {
    this.diskExecutor = Executors.newSingleThreadExecutor();
    this.networkExecutor = Executors.newFixedThreadPool(3);
    this.mainExecutor = new MainThreadExecutor();
  }
  
  public static AppExecutors getInstance()
  {
    // The holder class is loaded on the first call, so JVM class initialization creates the
    // instance exactly once.
    return AppExecutors.SingletonHolder.instance;
  }
  
  public Executor getNetworkExecutor()
  {
    return this.networkExecutor;
  }
  
  public static class MainThreadExecutor
    implements Executor
  {
    Handler handler = new Handler(Looper.getMainLooper());
    
    public void execute(Runnable runnable)
    {
      // The runnable runs later on the main looper, in post order, and never inline in the caller.
      this.handler.post(runnable);
    }
  }
  
  private static abstract class SingletonHolder
  {
    public static AppExecutors instance = new AppExecutors();
  }
}
