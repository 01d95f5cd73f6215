/* Stand-in for the AdMob SDK's ad size (com.google.ads), which no registry here serves. */
package com.google.ads;

public class AdSize {
}
