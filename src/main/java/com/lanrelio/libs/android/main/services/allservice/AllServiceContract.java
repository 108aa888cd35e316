package com.lanrelio.libs.android.main.services.allservice;

/**
 * Types of the all-services page that its helpers name.
 */
public interface AllServiceContract {

    /**
     * A displayed service that the page's filter is asked about.
     */
    interface DisplayFilter {
    }
}
