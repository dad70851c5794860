/*
 * Wraps a VersionUpdateEntity in a field named Android.
 */
package com.pelrilix.xltx.model;

public class VersionUpdateResponse {
    public VersionUpdateEntity Android;
}
