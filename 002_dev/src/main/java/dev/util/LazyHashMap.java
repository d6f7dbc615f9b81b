package dev.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds lazy support to HashMap. A lazy value is replaced by the object it creates the first time it
 * is read.
 */
public class LazyHashMap extends HashMap {
    private static final String decodedStrings;
	static {
		{	
		String encodedString = "";
		{
			char separator[] = encodedString.toCharArray();
			for (int i = 0; i < separator.length; i++){
				int j;
				switch (i % 5) {
					case 0: j = 0x0029; break;
					case 1: j = 0x0059; break;
					case 2: j = 0x0006; break;
					case 3: j = 0x000D; break;
					default: j = 0x000A;
				}
				separator[i] = (char)(j ^ separator[i]);
			}
			String s = (new String(separator)).intern();
			decodedStrings = s;
		}
		}
	}
	public LazyHashMap() {
        super();
    }

    public LazyHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public LazyHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public LazyHashMap(Map t) {
        super(t);
    }

    /**
     * Gets a value. A lazy value is first created and stored in place of the lazy value.
     */
    @Override
    public Object get(Object key) {
        Object value = super.get(key);

        if ((value != null) && (value instanceof LazyHashMap$LazyValue)) {
            try {
                value = ((LazyHashMap$LazyValue)value).createValue(this);
            }
            finally {
                // if the value is null explicitly,
                if (value == null) {
                    // remove the item.
                    super.remove(key);
                }
                else {
                    super.put(key, value);
                }
            }
        }

        return value;
    }

    /**
	 * Puts a property into this easy access hashmap. If the key value is null, throws an exception. If
	 * the value portion is null, this removes the property. This prevents possible null pointer
	 * exceptions from occurring.
	 */
    @Override
    public Object put(Object key, Object value) {
        if (key == null) {
            throw new IllegalArgumentException(decodedStrings);
        }

        if (value == null) {
            return super.remove(key);
        }
        else {
            return super.put(key, value);
        }
    }

    /**
     * Puts a lazy value into this easy access hashmap. If the key value is null, throws an exception.
     */
    public Object putLazyValue(Object key, Class lazyClass) {
        return put(key, new LazyHashMap$ProxyLazyValue(lazyClass));
    }
}
