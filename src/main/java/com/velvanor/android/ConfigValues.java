package com.velvanor.android;

/**
 * Read-only settings of one named environment.
 */
public interface ConfigValues {

    /**
     * returns configured string value
     * or null if corresponding value is not defined.
     * 
     * @param key name of key
     */
    public String getString(String key);
        
    /**
     * returns configured string value
     * or defaultValue if corresponding value is not defined.
     * 
     * @param key name of key
     * @param defaultValue being returned if corresponding value is not defined
     */
    public String getString(String key, String defaultValue);

    /**
     * returns configured boolean value
     * or defaultValue if corresponding value is not defined.
     * 
     * recognizable values are:
     *   1. "true", "t", "yes"
     *   2. "false", "f", "nil", "no"
     * these values are not case-sensitive and other values
     * are ignored by this implementation.
     * 
     * @param key name of key
     * @param defaultValue being returned if corresponding value is not defined
     */
    public boolean getBoolean(String key, boolean defaultValue);
        
    /**
     * returns configured float value
     * or defaultValue if corresponding value is not defined.
     * 
     * @param key name of key
     * @param defaultValue being returned if corresponding value is not defined
     */
    public float getFloat(String key, float defaultValue);
        
    /**
     * returns configured int value
     * or defaultValue if corresponding value is not defined.
     * 
     * @param key name of key
     * @param defaultValue being returned if corresponding value is not defined
     */
    public int getInt(String key, int defaultValue);
    
    /**
     * returns corresponding environment name.
     */
    public String getEnvironment();
    
}
