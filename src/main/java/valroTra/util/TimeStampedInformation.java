package valroTra.util;

/**
 * An element (usually a peer) together with the age of this information.
 * The timestamp counts the gossips since the information was fresh:
 * the smaller, the fresher.
 * 
 * Two informations are equal when their elements are, and an information
 * equals its own element too.
 * 
 * @param <E> type of the element
 */
public class TimeStampedInformation<E> {

	private E element;
	private int timeStamp;

	/**
	 * Constructor of a fresh information (timestamp 0).
	 * 
	 * @param element the element
	 */
	public TimeStampedInformation(E element) {
		this.element = element;
		timeStamp = 0;
	}

	/**
	 * Copy constructor.
	 * 
	 * @param other the information to copy
	 */
	public TimeStampedInformation(TimeStampedInformation<E> other) {
		element = other.element;
		timeStamp = other.timeStamp;
	}

	public final E getElement() {
		return element;
	}

	public final int getTimeStamp() {
		return timeStamp;
	}

	public final void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}

	/** One gossip older.*/
	public final void incTimeStamp() {
		timeStamp++;
	}

	/**
	 * Keeps the fresher of this information and the given one on the same element.
	 * 
	 * @param other information on the same element
	 */
	public final void update(TimeStampedInformation<E> other) {
		if (other.timeStamp < timeStamp)
			timeStamp = other.timeStamp;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof TimeStampedInformation<?>)
			return element.equals(((TimeStampedInformation<?>)obj).element);
		return element.equals(obj);
	}

	@Override
	public final int hashCode() {
		return element.hashCode();
	}

	@Override
	public String toString() {
		return element.toString();
	}
}
