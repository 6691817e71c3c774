// Stand-in for the legacy Google AdMob SDK 6.x (com.google.ads), which no registry serves.
package com.google.ads;

public interface Ad {
}
