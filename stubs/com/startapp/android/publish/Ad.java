/* Stand-in for the StartApp SDK's ad (com.startapp.android.publish), which no registry here serves. */
package com.startapp.android.publish;

public interface Ad {
}
