package valroTra.measure;

import valroTra.ISimulatorTask;
import valroTra.peer.IPeer;

/**
 * 
 * This interface describes a measure task factory.
 * Such a factory is used to create and execute measure tasks.
 * 
 * @param <P> Type of the peers on which the measure is to be executed
 *
 */
public interface IMeasureTaskFactory<P extends IPeer> extends ISimulatorTask<P> {
	
	/**
	 * Launches a new measure task on a specified peer
	 * 
	 * @param peer the peer on which to execute the measure
	 */
	public void addTask(P peer);
	
	/**
	 * Wait for the measure on the peer to be done
	 */
	public void waitFinished();
	
	/**
	 * Get the information retrieved by the measure task(s)
	 * 
	 * @return the result of the measure.
	 */
	public Object getResult();
	
}
