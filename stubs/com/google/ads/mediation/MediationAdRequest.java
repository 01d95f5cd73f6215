/* Stand-in for the AdMob SDK's mediation request (com.google.ads.mediation), which no registry here serves. */
package com.google.ads.mediation;

public class MediationAdRequest {
}
