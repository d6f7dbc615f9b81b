package dev.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds lazy support to HashMap. A lazy value is replaced by the object it creates the first time it
 * is read.
 */
public class LazyHashMap extends HashMap {
    private static final String NULL_KEY_MESSAGE;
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
			NULL_KEY_MESSAGE = s;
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

        if ((value != null) && (value instanceof LazyValue)) {
            try {
                value = ((LazyValue)value).createValue(this);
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
            throw new IllegalArgumentException(NULL_KEY_MESSAGE);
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
        return put(key, new ProxyLazyValue(lazyClass));
    }

    /**
     * A value that creates the real value the first time it is read from the map.
     */
    public interface LazyValue {
        Object createValue(LazyHashMap map);
    }

	/**
	 * Supports the creation of lazy objects, a class and the parameters that are used to instantiate
	 * an object.
	 */
	public static class ProxyLazyValue implements LazyValue {
		/**
		 * The local variable contains the class that is used to instantiate this class.
		 */
		private Class targetClass = null;

		/**
		 * If specified, a static method of this name on the target class is called instead of a
		 * constructor.
		 */
		private String methodName = null;
		private Object[] args = null;
		
		private static final String[] decodedStrings;
		static {
		{	
		String[] encodedStrings = new String[2];
		
		{
			String encodedString = "";
			{
				char separator[] = encodedString.toCharArray();
				for (int i = 0; i < separator.length; i++){
					int j;
					switch (i % 5) {
						case 0: j = 0x0026; break;
						case 1: j = 0x000F; break;
						case 2: j = 0x006E; break;
						case 3: j = 0x003F; break;
						default: j = 0x004C;
					}
					separator[i] = (char)(j ^ separator[i]);
				}
				String s = (new String(separator)).intern();
				encodedStrings[0] = s;
			}
		}
		{
			String encodedString = "";
			{
				char separator[] = encodedString.toCharArray();
				for (int i = 0; i < separator.length; i++){
					int j;
					switch (i % 5) {
						case 0: j = 0x0026; break;
						case 1: j = 0x000F; break;
						case 2: j = 0x006E; break;
						case 3: j = 0x003F; break;
						default: j = 0x004C;
					}
					separator[i] = (char)(j ^ separator[i]);
				}
				String s = (new String(separator)).intern();
				encodedStrings[1] = s;
			}
		}
		decodedStrings = encodedStrings;
		}
	}
		/**
		 * Creates the value by calling the named static method, if one is set, or else the constructor
		 * matching the arguments.
		 */
		public Object createValue(LazyHashMap map) {
			Object value = null;
			try {
				if (methodName != null) {
					value = targetClass.getMethod(methodName, toArgTypes(args)).invoke(targetClass, args);
				}
				else{
					value = targetClass.getConstructor(toArgTypes(args)).newInstance(args);
				}
			}
			catch (Exception ie) {
				System.out.println(decodedStrings[0] + targetClass.getName());
				System.out.println(ie.toString());
			}
			return value;
		}

		private Class[] toArgTypes(Object[] args) {
			Class[] argClasses = null;

			if (args != null) {
				argClasses = new Class[args.length];

				for (int i = 0; i < args.length; i++) {
					// Integer is not an int, so handle this specially.
					if (args[i] instanceof Integer) {
						argClasses[i] = Integer.TYPE;
					}
					else if (args[i] instanceof Boolean) {
						argClasses[i] = Boolean.TYPE;
					}
					else if (args[i] instanceof Double) {
						argClasses[i] = Double.TYPE;
					}
					else {
						argClasses[i] = args[i].getClass();
					}
				}
			}

			return argClasses;
		}

		/**
		 * Creates a lazy evaluated item from the arguments passed in
		 */
		public ProxyLazyValue(Class tClass, String methodName, Object[] args) {
			if (tClass == null) {
				throw new IllegalArgumentException(decodedStrings[1]);
			}
			this.targetClass = tClass;
			this.methodName = methodName;
			this.args = args;
		}

		/**
		 * Creates a lazy evaluated item from the arguments passed in
		 */
		public ProxyLazyValue(Class tClass, String methodName) {
			this(tClass, methodName, null);
		}

		/**
		 * Creates a lazy evaluated item from the arguments passed in
		 */
		public ProxyLazyValue(Class tClass) {
			this(tClass, null);
		}
	}
}
