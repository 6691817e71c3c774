package com.velvanor.android.update2;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * provides domain information based on package name.
 *
 */
public class PackageNames {
    /**
     * Quoted because split takes a regex, and a bare "." would match any character.
     */
    private static String DOT_PATTERN = Pattern.quote(".");
    
    /**
     * get domain component from android package name.
     * 
     * @param packageName
     *            Android package name such as "com.example.app" or
     *            "test.com.example.app".
     * @return domain such as "example.com", or null if the package name
     *         has fewer than two parts.
     */
    public static String getCompanyFromPackage(String packageName) {
        // casts out initial test part
        if (packageName.startsWith("test.")) {
            // 5 is the length of "test.".
            packageName = packageName.substring(5);
        }
        // Limit 3 keeps the rest of the name in the last element. Only the first two parts are
        // used, e.g. "com.example.app" gives "example.com" and "app" gives null.
        String[] company = packageName.split(DOT_PATTERN, 3);
        return company.length > 1
                ? company[1] + "." + company[0]
                : null;
    }
    /**
     * get domain component from context of activity, service, or application.
     * @param context Android context object.
     * @return domain of the context's package name.
     * @see #getCompanyFromPackage(String) 
     */
    public static String getCompanyFromContext(Context context) {
        return getCompanyFromPackage(context.getPackageName());
    }
}
