package valroTra.util;

import java.io.Serializable;

/**
 * This class is just used to serialize objects
 * from extension of this class
 * 
 */
public class ObjectSerializable implements Serializable {

    /**
     * A fixed id keeps the serialized form from depending on a computed default id.
     */
    private static final long serialVersionUID = 1L;
	
}
