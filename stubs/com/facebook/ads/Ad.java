// Stand-in for the ad service, which cannot be had here: only the members this app calls.
package com.facebook.ads;

public interface Ad {
}
