package com.renvivex.smartpen.sp20;

/**
 * An empty abstract type standing for the smart-pen connection manager.
 */
public abstract class SP20ConnectManager {
}
