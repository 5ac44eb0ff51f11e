// Stand-in for Facebook Audience Network, which no registry serves.
package com.facebook.ads;

public interface Ad {
}
