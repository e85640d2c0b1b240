// Stand-in for the ad SDK, which is not rebuilt here: a request for an ad; it fetches nothing.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}
}
