/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.blueware.agent.android.api.v2;

public interface TraceFieldInterface {
}
