package bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Wraps a map so it can be put in a Bundle as one Serializable.
 */
public class SerializableMap<T> implements Serializable {

    private final HashMap<String, T> map;

    public SerializableMap(HashMap<String, T> map) {
        this.map = map;
    }

    public HashMap<String, T> getMap() {
        return map;
    }
}
