/*
 * Creates daemon threads, which do not keep the JVM running once every non-daemon thread has
 * ended.
 */
package valroTra.util;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory for daemon threads
 * 
 */
public class DaemonThreadFactory implements ThreadFactory {

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		return t;
	}
}
