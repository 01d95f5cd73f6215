/* Stand-in for Google Play services (com.google.android.gms.common), which no registry here serves. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
