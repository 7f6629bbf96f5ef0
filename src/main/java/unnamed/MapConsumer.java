package unnamed;

import java.util.HashMap;

/**
 * Callback that receives a map.
 */
public interface MapConsumer {

    /**
     * Performs this operation on the given map.
     *
     * @param map the input map
     */
    void accept(HashMap map);
}
