/*
 * Holds a logger, scoped to this class, for the geocoder's address lookups.
 */
package app.core;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

/**
 * Finds addresses with Android's own geocoder; FunctionAdapter kind 1 maps its results.
 */
public class AndroidGeocoder {
    public final Logger logger = LogFactory.getLogger(AndroidGeocoder.class);
}
