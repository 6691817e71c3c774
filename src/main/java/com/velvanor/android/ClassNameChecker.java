/*
 * Availability check that passes when the named classes resolve through Class.forName, which also
 * runs their static initializers.
 */
package com.velvanor.android;

class ClassNameChecker implements AvailabilityCheck {
	private String className;
	private String[] classNames;

	ClassNameChecker(String className) {
		this.className = className;
	}

	ClassNameChecker(String[] classNames) {
		this.classNames = classNames;
	}

	@Override
	public boolean isAvailable() {
		try {
			// When the array is set it takes precedence, every name in it must load, and an empty
			// array passes.
			if (classNames != null) {
				for (String className : classNames) {
					Class<?> cl = Class.forName(className);
					if (cl == null) {
						return false;
					}
				}
				return true;
			}

			Class<?> cl = Class.forName(className);
			if (cl != null) {
				return true;
			}
		} catch (ClassNotFoundException e) {
			// a required class is missing
		}
		return false;
	}

}
