/*
 * Stand-in for the ad service's AdRequest, which no registry here serves: a request carries
 * nothing. Ad services are not rebuilt in this project.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
