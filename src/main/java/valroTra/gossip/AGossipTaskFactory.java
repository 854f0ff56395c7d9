/*
 * Runs one gossip round: executeTask submits one task per simulator peer to the shared thread
 * pool, counting them, then blocks until that many permits come back on the semaphore the tasks
 * release, and returns getResult.
 */
package valroTra.gossip;

import java.util.concurrent.Semaphore;

import valroTra.Global;
import valroTra.Simulator;
import valroTra.peer.IPeer;


public abstract class AGossipTaskFactory<P extends IPeer> implements IGossip<P>
{
	private int addedTask = 0;
	private Semaphore sem = new Semaphore(0);
	private Simulator<P> simulator;
	

	public final void addGossip(P peer){
		addedTask++;
		Global.threadPool.execute(createTask(peer));
	}

	public abstract Runnable createTask(P peer);

	public final void waitFinished(){
		try {
			// Blocks until every counted task has released its permit; a task that never releases
			// keeps this waiting.
			sem.acquire(addedTask);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		addedTask = 0;
	}

	protected final Semaphore getSem(){
		return sem;
	}
	
	public final Simulator<P> getSimulator(){
		return simulator;
	}

	public Object getResult() {
		return null;
	}
	
	public final Object executeTask(Simulator<P> sim){
		simulator = sim;
		for (P p: sim.getPeers()){
			addGossip(p);
		}
		waitFinished();
		simulator = null;
		return getResult();
	}
	
}
