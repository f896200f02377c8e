// Stand-in for the IronSource ad SDK's ad description; no ad is filled, so none is ever made.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public final class AdInfo {
}
