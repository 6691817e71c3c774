package com.velvanor.android;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Picks one environment's settings from an app-config XML document.
 */
public class AppConfig {
    
    /**
     * the namespace of the app-config and environment attributes
     */
    public static final String NAMESPACE = "http://schemas.velvanor.com/apk/res/android";
    /**
     * Holds lower-case spellings only. XmlEnvironment lower-cases a value before looking it up
     * here.
     */
    static final Set<String> TRUE_VALUES = new TreeSet<String>();
    static {
        TRUE_VALUES.add("true");
        TRUE_VALUES.add("t");
        TRUE_VALUES.add("yes");
    }
    static final Set<String> FALSE_VALUES = new TreeSet<String>();
    static {
        FALSE_VALUES.add("false");
        FALSE_VALUES.add("f");
        FALSE_VALUES.add("nil");
        FALSE_VALUES.add("no");
    }
    
    /**
     * load values configured for the default environment.
     * 
     * @param parser parser onto the app-config xml
     */
    public static ConfigValues load(XmlResourceParser parser)
    throws IOException, XmlPullParserException {
        return loadEnvironment(parser, null/*argument*/);
    }
    
    /**
     * load values configured for the specified environment.
     * The environment name is resolved in order of:
     *   1. argument, if not null.
     *   2. environment attribute of app-config element, if exists.
     *   3. throws ConfigException if none of above.
     * 
     * @param parser parser onto the app-config xml
     * @param argument an environment name to use 
     */
    public static ConfigValues loadEnvironment(XmlResourceParser parser, String argument)
    throws IOException, XmlPullParserException {
        
        // The whole document is parsed first, so the default may come from an app-config element
        // anywhere in it.
        EnvironmentParser environments = EnvironmentParser.parse(parser);
        
        // An explicit argument wins over the document's default, even when that default is set.
        String name = argument != null ? argument
                : environments.getDefaultEnvironment();
        if (name == null)
            throw new ConfigException("environment is not specified");
        
        // Names are matched exactly and case-sensitively against the environment name attributes.
        ConfigValues env = environments.getEnvironment(name);
        if (env == null) {
        	throw new ConfigException(
        			"definition for '"+name+"' environment is not found.  " +
        			"available environments are: "+
        			TextUtils.join(", ", environments.getEnvironmentNames()));
        }
        
        return env;
    }
}
