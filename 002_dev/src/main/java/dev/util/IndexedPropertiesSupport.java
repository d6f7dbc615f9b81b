package dev.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Provides support for managing a set of indexed properties as a group. This greatly simplifies the
 * reading and writing of indexed properties.
 */
public class IndexedPropertiesSupport implements Cloneable {
    protected Properties fProperties;

    /**
     * This is the name/prefix for the set of properties. It is typically the name of the object that
     * has a set of indexed properties.
     */
    protected String fIndexName;

    /**
     * This is the name of the property that specifies the total number of items in the set of indexed
     * properties.
     */
    protected String fItemCountPropertyName;

    /**
     * This is the current index of the set of properties.
     */
    protected int fIndex;
    protected int fItemCount = 0;

	private static final String[] decodedStrings;
	
	static{
		{	
		String[] encodedStrings = new String[2];
		
		{
			String encodedString = "";
			{
				char separator[] = encodedString.toCharArray();
				for (int i = 0; i < separator.length; i++){
					int j;
					switch (i % 5) {
						case 0: j = 0x0017; break;
						case 1: j = 0x0069; break;
						case 2: j = 0x001E; break;
						case 3: j = 0x0057; break;
						default: j = 0x005B;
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
						case 0: j = 0x0017; break;
						case 1: j = 0x0069; break;
						case 2: j = 0x001E; break;
						case 3: j = 0x0057; break;
						default: j = 0x005B;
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
     * Gets the number of items in the indexed set of properties.
     */
    public int getItemCount() {
		return Integer.parseInt(fProperties.getProperty(fItemCountPropertyName, decodedStrings[1]));
    }
    /**
     * Sets the number of items in the indexed set of properties.
     */
    public void setItemCount(int count) {
        putItemCount(count);
    }

    /**
     * Gets the current index of the set of properties.
     */
    public int getIndex() {
        return fIndex;
    }
    /**
     * Sets the current index of the set of properties.
     * 
     * @param index int
     */
    public void setIndex(int index) {
        fIndex = index;
    }

    public String getIndexName() {
        return fIndexName;
    }
    /**
     * When the index name is changed, this rebuilds the item count property name and resets the index.
     */
    public void setIndexName(String name) {
        if (fIndexName != name) {
            fIndexName = name;
			fItemCountPropertyName = fIndexName + decodedStrings[0];

            // reset the index to zero
            setIndex(0);
        }
    }

    /**
     * Sets the number of items in the indexed set of properties.
     */
    protected void putItemCount(int count) {
        fProperties.put(fItemCountPropertyName, String.valueOf(count));
    }

    /**
     * Creates the indexed property, using a properties object to get/set the properties. This is
     * typically done by subclasses.
     */
    public IndexedPropertiesSupport(Properties properties) {
        fProperties = properties;
    }

    /**
     * Returns the name of the actual property that is used the .properties file when getProperty()
     * or setProperty() is called.
     */
    public String getIndexedPropertyName(String baseName) {
        return getIndexedPropertyPrefix() + baseName;
    }

    /**
     * Returns the prefix of the actual property that is used the .properties file when getProperty()
     * or setProperty() is called, excluding the property name.
     */
    public String getIndexedPropertyPrefix() {
		return fIndexName + "" + fIndex + "" + "";
    }

    /**
     * Returns all of the keys that start with the prefix of the current index.
     */
    protected Collection getIndexedPropertyNames() {
        List propertyNames = new ArrayList();
        String prefix = getIndexedPropertyPrefix();
        Iterator iter = fProperties.keySet().iterator();
        String name;

        while (iter.hasNext()) {
            name = (String)iter.next();
            if (name.startsWith(prefix)) {
                // this has the correct prefix
                propertyNames.add(name);
            }
        }
        return propertyNames;
    }

    /**
     * Gets the value of a property
     */
    public String getProperty(String baseName) {
        return fProperties.getProperty(getIndexedPropertyName(baseName));
    }

    /**
     * Gets the value of a property with a certain default value.
     */
    public String getProperty(String baseName, String defaultValue) {
        return fProperties.getProperty(getIndexedPropertyName(baseName), defaultValue);
    }

    /**
     * Sets the value of a property.
     */
    public synchronized Object setProperty(String baseName, String value) {
        return fProperties.setProperty(getIndexedPropertyName(baseName), value);
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        }
        catch (Exception e) {
            return null;
        }
    }
}
