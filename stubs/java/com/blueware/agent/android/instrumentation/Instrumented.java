/* Stand-in for the OneAPM (Blueware) monitoring agent: records nothing. */
package com.blueware.agent.android.instrumentation;

public @interface Instrumented {
}
