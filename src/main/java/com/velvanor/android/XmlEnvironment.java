/*
 * Holds one environment's settings as the attribute name and value pairs of the element the parser
 * is on when it is constructed. Lookups check this environment's own attributes first, then each
 * included environment in list order, recursively, and the typed getters parse the string found.
 * Construction must happen while the parser sits on the environment start tag, since attributes
 * are copied at once.
 */
package com.velvanor.android;

import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XmlEnvironment implements ConfigValues {
    
    private XmlEnvironment() { this(null, null, null); }
    
    XmlEnvironment(String name, XmlResourceParser parser, List<XmlEnvironment> includes) {
        this.environmentName = name;
        this.includes = includes;
        readAttributes(parser);
    }
    
    private String environmentName;
    private List<XmlEnvironment> includes;
    private Map<String, String> attributes;
    
    private void readAttributes(XmlResourceParser p) {
        this.attributes = new HashMap<String, String>();
        // Every attribute is stored, including the ones that name the environment and its
        // includes, so those keys resolve like any other.
        for (int i = 0, n = p.getAttributeCount(); i < n; ++i) {
            this.attributes.put(
                    p.getAttributeName(i),
                    p.getAttributeValue(i));
        }
    }
    
    @Override
    public String getEnvironment() {
        return environmentName;
    }
    
    @Override
    public String getString(String key) {
        return getString(key, null/*default*/);
    }
    
    @Override
    public String getString(String key, String defo) {
        String v = this.attributes.get(key);
        if (v != null) return v;
        
        if (this.includes != null) {
            // The first included environment that defines the key wins; with includes "base,
            // debug" both defining it, the value from base is returned.
            for (XmlEnvironment inc : this.includes) {
                String iv = inc.getString(key, null/*default*/);
                if (iv != null)
                    return iv;
            }
        }
        
        return defo;
    }
    
    @Override
    public boolean getBoolean(String key, boolean defo) {
        String v = getString(key);
        if (v != null) {
            // Lowercasing lets "YES" or "False" match; text such as "1" matches neither set and
            // falls back to defo.
            v = v.toLowerCase();
            if (AppConfig.TRUE_VALUES.contains(v)) {
                return true;
            } else if (AppConfig.FALSE_VALUES.contains(v)) {
                return false;
            }
        }
        return defo;
    }

    @Override
    public float getFloat(String key, float defo) {
        String v = getString(key);
        // defo covers only an absent key; text that is not a number makes parseFloat throw
        // NumberFormatException.
        return v != null ? Float.parseFloat(v) : defo;
    }

    @Override
    public int getInt(String key, int defo) {
        String v = getString(key);
        if (v == null) return defo;
        // Example: "0x1F" is cut to "1F" and parsed in base 16 as 31, while "42" is parsed in base
        // 10; only the lowercase prefix is recognized.
        int base = v.startsWith("0x") ? 16 : 10;
        // the hex prefix is not accepted by parseInt itself
        return Integer.parseInt(base == 16 ? v.substring(2) : v, base);
    }
    
}
